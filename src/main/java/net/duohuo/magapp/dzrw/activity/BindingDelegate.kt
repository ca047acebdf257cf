package net.duohuo.magapp.dzrw.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.qianfanyun.base.base.BaseActivity

/**
 * BaseActivity's view-binding delegate, `val binding: XxxBinding by binding()`: the first read inflates the layout
 * through XxxBinding.inflate, adds the base's extra views and sets the root as the screen's content.
 */
inline fun <reified VB : ViewBinding> BaseActivity.binding(): Lazy<VB> = lazy(LazyThreadSafetyMode.NONE) {
    // VB must have a static inflate(LayoutInflater), or the first read throws. NONE means the lazy
    // is unsynchronized.
    val binding = VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    initExtraViews()
    setContentView(binding.root)
    binding
}
