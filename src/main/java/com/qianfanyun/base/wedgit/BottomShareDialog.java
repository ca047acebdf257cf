/*
 * Share sheet entry point: the constructor and show take a context, type, share entity and retweet
 * data, and display nothing.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

public class BottomShareDialog {
    public BottomShareDialog(Context context, int type) {
    }

    public void show(ShareEntity shareEntity, PaiPublishZhuanFaEntity retweet) {
    }
}
