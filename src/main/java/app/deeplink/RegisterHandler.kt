/*
 * Ignores the uri and bundle for the register host, hands the context to AgreementUtils.goRegister
 * and returns null, so no Intent is produced here.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

/**
 * 注册页入口：交给 [AgreementUtils.goRegister] 处理，不返回 Intent。
 */
class RegisterHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "register"

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        AgreementUtils.goRegister(context)
        return null
    }
}
