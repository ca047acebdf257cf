package com.qianfanyun.base.util;

import android.content.Context;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * Shares to a friend inside the app, through the chat service; that service is not part of this program, so
 * nothing is sent.
 */
public class FriendShareUtils {
    public static void shareToFriend(Context context, ShareEntity shareEntity) {
    }
}
