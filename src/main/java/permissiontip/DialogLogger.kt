package permissiontip

import android.widget.Toast
import net.duohuo.magapp.dzrw.MyApplication

/**
 * While the system asks for a permission, tells the user what the app needs it for.
 */
object DialogLogger {
    private var tip: Toast? = null

    fun show(purpose: String) {
        // A new tip replaces the reference without cancelling the old one, so dismiss cancels only
        // the last.
        tip = Toast.makeText(MyApplication.mContext, "申请权限用于：$purpose", Toast.LENGTH_LONG).apply { show() }
    }

    fun dismiss() {
        tip?.cancel()
        tip = null
    }
}
