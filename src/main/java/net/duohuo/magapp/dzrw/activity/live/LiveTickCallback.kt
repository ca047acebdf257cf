/*
 * Posts message 100 to the activity's handler on each run, but only while the activity is not
 * stopped.
 */
package net.duohuo.magapp.dzrw.activity.live

import app.live.Callback

class LiveTickCallback(private val activity: LookLiveActivity) : Callback {
    override fun run() {
        if (!activity.isStopped) {
            activity.mHandler?.sendEmptyMessage(100)
        }
    }
}
