/*
 * Shows a guide screen whose back button finishes it. When AppConfig.SITE_ID is 1566, the tip text
 * is replaced with another string resource.
 */
package net.duohuo.magapp.dzrw.activity.My

import android.os.Bundle
import com.qianfanyun.base.base.BaseActivity
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.databinding.ActivityPersonInfoGuideBinding
import config.AppConfig

class PersonInfoGuideActivity: BaseActivity() {
    // Inflates the layout on first access and installs it as the content view
    val binding by lazy {
        val binding = ActivityPersonInfoGuideBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(binding.root)
        binding
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.run {
            btnBack.setOnClickListener {
                finish()
            }

            // Other site ids keep the tip text defined in the layout.
            if (AppConfig.SITE_ID == 1566) {
                tvTip.setText(R.string.person_info_guide_suqian)
            }
        }
    }

    override fun setAppTheme() {
    }
}
