package handler

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * A handler for links of another scheme than the app's own. [createIntent] returns the Intent for
 * the caller to start, or null when the handler did its work itself.
 */
abstract class BaseSchemeHandler {

    abstract fun canHandle(context: Context, scheme: String): Boolean

    /**
     * bundle is nullable, so implementations must cope with its absence.
     */
    abstract fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?
}
