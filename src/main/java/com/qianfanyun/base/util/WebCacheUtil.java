/*
 * Gives the cache mode for web pages: always WebSettings' default loading.
 */
package com.qianfanyun.base.util;

import android.webkit.WebSettings;

public class WebCacheUtil {
    public static int getCacheMode() {
        return WebSettings.LOAD_DEFAULT;
    }
}
