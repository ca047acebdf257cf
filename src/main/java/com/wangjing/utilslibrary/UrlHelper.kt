package com.wangjing.utilslibrary

class UrlHelper {
    companion object {
        /** Whether the text is an http(s) address. */
        fun isValidUrl(url: String?): Boolean =
            url != null && (url.startsWith("http://") || url.startsWith("https://"))
    }
}
