/*
 * A debug menu screen in which each row opens DebugDetailInfoActivity with an integer "type"
 * extra, or opens X5SettingActivity. The numbers 1 to 4 must match the when branches in
 * DebugDetailInfoActivity.init: basic info, device, push and location.
 */
package net.duohuo.magapp.dzrw.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.qianfanyun.base.base.BaseActivity
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.activity.Setting.help.X5SettingActivity
import net.duohuo.magapp.dzrw.databinding.ActivityDebuginfoBinding

class DebugInfoActivity : BaseActivity() {

    val binding: ActivityDebuginfoBinding by binding()

    override fun setAppTheme() {

    }

    /**
     * Only sets up slide-back and the toolbar insets; taps on the menu rows are handled in
     * viewClick.
     */
    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0,0)
    }

    /**
     * Dispatches on the tapped view's id; a null view or an unlisted id does nothing.
     */
    fun viewClick(view: View?){
        when (view?.id) {
            R.id.rl_finish_debuginfo -> {
                finish()
            }
            R.id.rl_base_debuginfo -> {
                startActivity(Intent(this,DebugDetailInfoActivity::class.java).putExtra("type",1))
            }
            R.id.rl_device_debuginfo -> {
                startActivity(Intent(this,DebugDetailInfoActivity::class.java).putExtra("type",2))
            }
            R.id.rl_push_debuginfo -> {
                startActivity(Intent(this,DebugDetailInfoActivity::class.java).putExtra("type",3))
            }
            R.id.rl_baidu_lbs_debuginfo -> {
                startActivity(Intent(this,DebugDetailInfoActivity::class.java).putExtra("type",4))
            }
            R.id.rl_x5_setting -> {
                startActivity(Intent(this,X5SettingActivity::class.java))
            }
        }
    }

}
