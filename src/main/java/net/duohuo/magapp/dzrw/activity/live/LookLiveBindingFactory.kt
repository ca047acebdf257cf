/*
 * Inflates the live page's view binding when the factory is invoked, runs initExtraViews, installs
 * the binding's root as the content view and returns the binding.
 */
package net.duohuo.magapp.dzrw.activity.live

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.qianfanyun.base.base.BaseActivity

import net.duohuo.magapp.dzrw.databinding.ActivityLookliveBinding

class LookLiveBindingFactory(private val activity: BaseActivity<*>) : () -> ViewBinding {
    // 通过反射调用 inflate 创建绑定，并设为页面内容
    override fun invoke(): ViewBinding {
        // The static inflate is called with a null receiver, and the cast throws if the result is
        // another type.
        val binding = ActivityLookliveBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityLookliveBinding
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
