package com.qianfanyun.base.util;

import android.content.Context;
import com.qianfanyun.base.entity.webview.ShareEntity;

public class FriendShareUtils {
    public static void shareToFriend(Context context, ShareEntity shareEntity) {
    }
}
