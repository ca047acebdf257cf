package te

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * A handler for one or more hosts of the app's own link scheme. [createIntent] returns the Intent
 * for the caller to start, or null when the handler did its work itself.
 */
abstract class DeepLinkHandler {

    abstract fun matchesHost(context: Context, host: String): Boolean

    /**
     * RouteDispatcher calls this only after matchesHost claimed the host. It may hand the link on
     * with RouteDispatcher.dispatch.
     */
    abstract fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?
}
