package com.qianfanyun.base.wedgit;

import androidx.fragment.app.FragmentManager;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import java.util.Map;
import webview.IWebview;

public class JsReplyView {
    public void showReply(FragmentManager fragmentManager, ReplyConfig config, IWebview webview, boolean fromPost,
                          int imagePosition, int fid, int tid, String title, String page, String data, String pageUrl,
                          Map<String, String> extraParams, boolean showAnonymous, PaiPublishZhuanFaEntity retweet) {
    }
}
