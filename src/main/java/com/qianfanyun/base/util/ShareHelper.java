package com.qianfanyun.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.fragment.app.FragmentManager;
import com.qianfanyun.base.entity.WxParams;

/**
 * Shares to a platform (WeChat, Moments, QQ, QZone, Weibo) through the Umeng share SDK, which is not part of this
 * program (no registry serves it): nothing is shared.
 */
public class ShareHelper {
    /**
     * The order differs between constructors: this one takes from before shareType, the other
     * shareType before from.
     */
    public ShareHelper(Context context, FragmentManager fragmentManager, String id, String title, String url,
                       String content, String image, int from, int shareType, WxParams wxParams, String word) {
    }

    public ShareHelper(Context context, String id, String title, String url, String content, String image,
                       int shareType, int from, WxParams wxParams, String word) {
    }

    public void setShareBitmap(Bitmap bitmap) {
    }

    /**
     * This and every other share method return at once with no effect.
     */
    public void shareToWechat() {
    }

    public void shareToWechatMoments() {
    }

    public void shareToQQ() {
    }

    public void shareToQZone() {
    }

    public void shareToWeibo() {
    }

    public void shareImage() {
    }

    public void shareGif() {
    }
}
