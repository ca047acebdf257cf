package com.qianfanyun.base.util;

import android.content.Context;
import webview.IWebview;

public class CloudAdUtils {
    public static final CloudAdUtils INSTANCE = new CloudAdUtils();

    public void preloadRewardVideo(Context context, int type, String tag) {
    }

    public void handleRewardResult(IWebview webview, int resultCode, String resultData, String callbackName) {
    }
}
