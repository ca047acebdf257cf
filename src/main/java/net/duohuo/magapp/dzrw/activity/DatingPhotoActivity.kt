/*
 * Shows a list of profile photos full screen in a pager, built from the serializable "data" list
 * passed in the intent. init gives the pager an adapter whose click callback may open the album
 * screen and then closes this one. It then filters the list on a background coroutine and passes
 * the result to the adapter on the main thread, opening at the photo whose big_url matches the
 * "url" extra. allImg and initPos are written only in the background loop and read only after the
 * switch to Main.
 */
package net.duohuo.magapp.dzrw.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.my.PhotoInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.duohuo.magapp.dzrw.activity.My.DatingalbumActivity
import net.duohuo.magapp.dzrw.activity.adapter.DatingBigPhotoAdapter
import net.duohuo.magapp.dzrw.databinding.ActivityDatingphotoBinding

class DatingPhotoActivity : BaseActivity() {
    /**
     * The first access inflates the layout and sets it as the content view, so the screen has no
     * content until binding is first read in init.
     */
    val binding: ActivityDatingphotoBinding by lazy {
        ActivityDatingphotoBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        var showMenu = intent.getBooleanExtra("showMenu", false)
        val isMySelf = intent.getBooleanExtra("isMySelf", false)
        val isAllVisible = intent.getBooleanExtra("isAllVisible", false)
        val stUrl = intent.getStringExtra("url") ?: ""
        val list = intent.getSerializableExtra("data") as MutableList<PhotoInfoEntity?>
        var initPos = 0
        val allImg = arrayListOf<PhotoInfoEntity?>()
        // Index 0 opens the album view; every click closes this screen
        val photoAdapter = DatingBigPhotoAdapter(mContext, showMenu) {
            when (it) {
                0 -> {
                    mContext.startActivity(
                        Intent(
                            mContext,
                            DatingalbumActivity::class.java
                        ).apply {
                            // The album receives the original intent extra, not the filtered
                            // allImg, so it gets every entry of the list.
                            putExtra("data", intent.getSerializableExtra("data"))
                            putExtra("showMenu", false)
                            putExtra("canDrag", false)
                            putExtra("canSelect", false)
                            putExtra("isAllVisible", isAllVisible)
                            putExtra("isMySelf", isMySelf)
                        }
                    )
                }
            }
            finish()
        }
        binding.viewPager.adapter = photoAdapter
        GlobalScope.launch {
            // Without full visibility only the first photo is shown; videos are skipped
            for (index in 0 until list.size) {
                if (TextUtils.isEmpty(list[index]?.video_url)) {
                    if (isAllVisible) {
                        allImg.add(list[index])
                    } else {
                        if (index == 0)
                            (allImg.add(list[index]))
                    }
                    // initPos is counted on the shown list; if several shown items share the same big_url, the
                    // last match sets it.
                    if (list[index]?.big_url == stUrl && allImg.lastOrNull() === list[index]) {
                        initPos = allImg.size - 1
                    }
                }
            }
            withContext(Dispatchers.Main) {
                photoAdapter.setData(allImg)
                // Passing false makes the pager jump straight to initPos without a scroll
                // animation.
                binding.viewPager.setCurrentItem(initPos, false)
            }
        }
    }

    override fun setAppTheme() {
    }

}
