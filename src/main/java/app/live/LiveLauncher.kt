package app.live

import android.content.Context

/**
 * Live-room entry points. Starting an own live needs the push-stream SDK, which is not part of this build, so
 * [startLive] opens nothing.
 */
object LiveLauncher {

    /**
     * Lets Java call LiveLauncher.startLive without INSTANCE.
     */
    @JvmStatic
    fun startLive(context: Context) {
    }
}
