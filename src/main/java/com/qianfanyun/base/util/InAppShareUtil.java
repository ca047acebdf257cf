package com.qianfanyun.base.util;

import android.content.Context;
import com.qianfanyun.base.entity.webview.ShareEntity;

public class InAppShareUtil {
    public static void share(Context context, ShareEntity shareEntity) {
    }
}
