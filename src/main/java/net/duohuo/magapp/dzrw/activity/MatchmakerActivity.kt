/*
 * Shows a matchmaker contact account and a QR code image, both read from the base settings during
 * init. Tapping the button closes the screen, and long-pressing the image opens a dialog built for
 * that image.
 */
package net.duohuo.magapp.dzrw.activity

import android.os.Bundle
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import image.ImageLoader
import image.ImageOptions
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.databinding.ActivityMatchmakerBinding
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog

class MatchmakerActivity : BaseActivity() {
    private val binding: ActivityMatchmakerBinding by binding()
    private var dialog: ImageLongClickDialog? = null

    override fun init(savedInstanceState: Bundle?) {
        // The label is the wx_account string resource, then a full-width colon, then the
        // configured account.
        binding.tvWxMatchmaker.text = "${resources.getString(R.string.wx_account)}：${BaseSettingUtils.getInstance().getMatchmakerWxAccount()}"
        val wxQrCode = BaseSettingUtils.getInstance().getMatchmakerWxQrCode()
        ImageLoader.loadImage(
            binding.ivCodeMatchmaker,
            wxQrCode,
            ImageOptions.newBuilder().placeholder(R.color.color_e3e3e3).error(R.color.color_e3e3e3).build()
        )
        // The dialog is created once and reused for every long press, always with the QR code
        // value captured above.
        dialog = ImageLongClickDialog(mContext)
        binding.bvMatchmaker.setOnClickListener {
            finish()
        }
        binding.ivCodeMatchmaker.setOnLongClickListener {
            // let always yields true, so the long press is reported as consumed even when dialog
            // is null.
            dialog?.showImageOptions(wxQrCode).let {
                true
            }
        }
    }

    override fun setAppTheme() {

    }


}
