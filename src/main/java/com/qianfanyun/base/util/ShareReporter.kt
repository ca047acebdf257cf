package com.qianfanyun.base.util

import android.content.Context
import android.util.Log

/**
 * Notes a user action of a kind (2: followed a user) in the app's log.
 */
object ShareReporter {

    /**
     * Only writes one info log line, e.g. "action 2 in <class name>".
     */
    fun report(context: Context, type: Int) {
        Log.i("ShareReporter", "action $type in ${context.javaClass.simpleName}")
    }
}
