package com.qianfanyun.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import net.duohuo.magapp.dzrw.MyApplication

/**
 * Copies text to the clipboard and then runs the given action.
 */
object LogUtils {

    fun copyText(label: String, text: String, onCopied: () -> Unit) {
        val clipboard = MyApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label only describes the clip. Only the text is pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        // Runs synchronously, right after the copy and on the caller's thread.
        onCopied()
    }
}
