/*
 * Maps the read_novels host to an Intent for the novel reading record screen, without reading the
 * uri or bundle.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.pangolin.NovelReadRecordActivity
import te.DeepLinkHandler

class NovelReadRecordHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "read_novels"

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? =
        Intent(context, NovelReadRecordActivity::class.java)
}
