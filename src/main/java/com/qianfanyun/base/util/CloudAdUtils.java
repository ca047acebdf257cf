package com.qianfanyun.base.util;

import android.content.Context;

import jsbridge.JsCallbackHelper;
import webview.IWebview;

/**
 * The reward video ads of the pages. The ad SDK is not part of this program: nothing is preloaded.
 */
public class CloudAdUtils {
    /**
     * A single shared instance; the class holds no state.
     */
    public static final CloudAdUtils INSTANCE = new CloudAdUtils();

    public void preloadRewardVideo(Context context, int type, String tag) {
    }

    /** Hands the reward video's result (its code and data) to the page's callback. */
    public void handleRewardResult(IWebview webview, int resultCode, String resultData, String callbackName) {
        // Passes the code and data on unchanged, under the page's callback name.
        JsCallbackHelper.callback(webview, resultCode, resultData, callbackName);
    }
}
