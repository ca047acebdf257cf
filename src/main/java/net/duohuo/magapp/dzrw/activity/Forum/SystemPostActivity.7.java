package net.duohuo.magapp.dzrw.activity.Forum;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import account.UserManager;

import butterknife.BindView;

import callback.HttpCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.BottomDialog;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.Logger;

import database.DbHelper;

import java.util.HashMap;
import java.util.Map;

import loading.LoadingHelper;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.wedgit.PostBottomRedPacket;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.JumpPageDialog;

import network.ApiClient;

import prinevo.PrineVoProviders;

import retrofit2.d_2;

import webview.JsUtil;

public class SystemPostActivity extends BaseActivity {
    @BindView(R.id.imv_comment)
    ImageView imvComment;

    @BindView(R.id.imv_like)
    ImageView imvLike;

    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;

    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_page)
    TextView tvPage;

    public JumpPageDialog shareDialog;

    public String threadId = null;
    public String defaultPid = "0";

    public boolean followInProgress = false;

    public WebChromeClient.CustomViewCallback customViewCallback;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public int maxPage;
    public String mForumUrl;
    public int savedOrientation;
    public View contentView;
    public int paddingBottom;
    public ImageView likeIcon;
    public ImageLongClickDialog dialog;
    public boolean fitsSystemWindows;
    public String commentTitle;
    public BottomDialog bottomDialog;
    public LoadingHelper loader;
    public int fid;
    public String eventTag;
    public int userId;
    public String collectStatus;
    /**
     * 是否点赞 1为已点赞
     */
    public int likeStatus;
    public int currentPage;
    public boolean isFirstLoad = true;
    public String defaultTitle = "";
    public ReplyConfig replyConfig;
    public JsReplyView jsReplyView;


    public final void togglePostLike(final String callback) {
        if (followInProgress) {
            return;
        }
        final int actionType = likeStatus == 1 ? 0 : 1;

        followInProgress = true;

        ApiClient.getInstance().create(ForumService.class).requestPingForum(actionType, userId + "", threadId + "", collectStatus, 3).f(new HttpCallback<BaseEntity<ThumbsUpEntity>>() {
            @Override
            public void onAfter() {
                SystemPostActivity.setHasPendingComment(SystemPostActivity.this, false);
            }

            @Override
            public void onSuc(BaseEntity<ThumbsUpEntity> data) {
                final String suUserId = UserManager.getInstance().getUid() + "";
                final String uc_key = UserManager.getInstance().getUcKey() + "";
                String uc_auth = UserManager.getInstance().getUcAuth() + "";

                PaiPostLikeEvent event = new PaiPostLikeEvent();
                event.setFid(Integer.valueOf(SystemPostActivity.getShareImage(SystemPostActivity.this)));
                event.setLike(SystemPostActivity.getLikeCount(SystemPostActivity.this) == 0);
                MyApplication.getBus().post(event);
                if (SystemPostActivity.getLikeCount(SystemPostActivity.this) == 0) {
                    int dz_num = (StringUtils.isEmpty(post_zan_num.getText().toString())) ? 0 : Integer.parseInt(post_zan_num.getText().toString());
                    post_zan_num.setVisibility(View.VISIBLE);
                    dz_num = dz_num + 1;
                    post_zan_num.setText(SystemPostActivity.formatTitle(SystemPostActivity.this, String.valueOf(dz_num)));
                } else {
                    int dz_num = Integer.parseInt(post_zan_num.getText().toString()) - 1;
                    if (dz_num <= 0) {
                        post_zan_num.setVisibility(View.GONE);
                        post_zan_num.setText("");
                    } else {
                        post_zan_num.setVisibility(View.VISIBLE);
                        post_zan_num.setText(SystemPostActivity.formatTitle(SystemPostActivity.this, String.valueOf(dz_num)));
                    }
                }
                SystemPostActivity.finishReply(SystemPostActivity.this);
                if (SystemPostActivity.isLoadComplete(SystemPostActivity.this)) {
                    likeIcon.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeDrawableContext(SystemPostActivity.this), net.duohuo.magapp.dzrw.R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getLikeColorContext(SystemPostActivity.this))));
                    JsUtil.evaluate(SystemPostActivity.getWebView2(SystemPostActivity.this), callback + "(" + suUserId + "," + uc_key + "," + uc_auth + ");");
                }else {
                    SystemPostActivity.getWebView2(SystemPostActivity.this).loadUrl("javascript:client_ping_thread(" + suUserId + ",\"" + uc_key + "\",\"" + uc_auth+"\")");
                }
                if (SystemPostActivity.getLikeCount(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setLikeStatus(SystemPostActivity.this, 1);
                } else {
                    SystemPostActivity.setLikeStatus(SystemPostActivity.this, 0);
                }


                SystemPostActivity.getShareHelper(SystemPostActivity.this).setLikeState(SystemPostActivity.getLikeCount(SystemPostActivity.this));
                if (actionType == 1) {
                    PrineVoProviders.getProvider().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), SystemPostActivity.getShareImage(SystemPostActivity.this), SystemPostActivity.getPageUrl(SystemPostActivity.this), 1, "4");
                }else {
                    PrineVoProviders.getProvider().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), SystemPostActivity.getShareImage(SystemPostActivity.this), SystemPostActivity.getPageUrl(SystemPostActivity.this), 2, "4");
                }

                if (actionType == 1 && data.getData()!=null && data.getData().task_info!=null) {
                    postBottomRedPacket.setTaskInfo(data.getData().task_info);
                    postBottomRedPacket.showTaskInfo(data.getData().task_info);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ThumbsUpEntity> data, int ret) {
                SystemPostActivity.getShareHelper(SystemPostActivity.this).setLikeState(SystemPostActivity.getLikeCount(SystemPostActivity.this));
                if (SystemPostActivity.getLikeCount(SystemPostActivity.this) == 0) {
                    likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                } else {
                    likeIcon.setImageDrawable(DrawableTintUtil.tint(
                            ContextCompat.getDrawable(SystemPostActivity.getLikeIconContext(SystemPostActivity.this),
                                    R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getLikeColorContextOnError(SystemPostActivity.this))));
                }
            }

            @Override
            public void onFail(d_2<BaseEntity<ThumbsUpEntity>> call, Throwable t, int errType) {
                SystemPostActivity.getShareHelper(SystemPostActivity.this).setLikeState(SystemPostActivity.getLikeCount(SystemPostActivity.this));
                SystemPostActivity.setHasPendingComment(SystemPostActivity.this, false);
            }
        });
    }

    public final void exitFullScreen() {
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        contentView = null;
        rel_root.setFitsSystemWindows(fitsSystemWindows);
        rel_root.setPadding(0, 0, 0, paddingBottom);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        fl_all.setVisibility(View.VISIBLE);
    }

    public final void saveReadHistory(Params params) {
        if(MMKV.defaultMMKV().getBoolean("not_save_read_history",false)){
            return;
        }
        ViewHistoryItemEntity viewHistoryItemEntity = new ViewHistoryItemEntity();
        viewHistoryItemEntity.setUid(UserManager.getInstance().getUid());
        viewHistoryItemEntity.setSide_id(params.getTid());
        viewHistoryItemEntity.setContent(params.getThreadTitle());
        viewHistoryItemEntity.setNum_replay(params.getReplies());
        viewHistoryItemEntity.setType(1);
        viewHistoryItemEntity.setNum_like(-1);
        DbHelper.getInstance().saveViewHistory(viewHistoryItemEntity);
    }

    public final void adjustCounterPositions() {
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tv_reply_num.setX(imvComment.getRight() - tv_reply_num.getWidth() / 2.2f);
                tv_reply_num.setTranslationY(-(tv_reply_num.getHeight() / 4));
            }
        });
        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_zan_num.setX(imvLike.getRight() - post_zan_num.getWidth() / 2.2f);

                Logger.d("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>" + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                post_zan_num.setTranslationY(-(post_zan_num.getHeight() / 4));
            }
        });

        post_share_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_share_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_share_num.setX(pai_image_share.getRight() - post_share_num.getWidth() / 2.2f);
                post_share_num.setTranslationY(-(post_share_num.getHeight() / 4));
            }
        });
    }

    public final void onBitmapLoaded(Bitmap bitmap) {

    }

    public final void setPageText(int maxPage, int currentPage) {
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(currentPage + "/" + maxPage);
        tvPage.setVisibility(View.VISIBLE);
    }

    public final void setRefreshEnabled(boolean enable) {
        if (this.swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    public final void openReplyEditor(String title, String page_title_pre, String page_title_after, String data,
                                String conf, int imagePosition, Map<String, String> extraParams) {
        if (jsReplyView == null) {
            jsReplyView = new JsReplyView();
        }
        if (replyConfig == null) {
            replyConfig = new ReplyConfig();
        }
        ForumService service = ApiClient.getInstance().create(ForumService.class);
        Map params = new HashMap<>();
        params.put("fid", fid);
        params.put("tid", threadId);
        service.getHasOpenAnonymous(params).f(new HttpCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onAfter() {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_pre = page_title_pre;
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_after = page_title_after;
                if(TextUtils.isEmpty(BaseSettingUtils.getInstance().getReplyPlaceholder())){
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).contentPlaceholder = SystemPostActivity.getReplyHintContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                }else {
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).contentPlaceholder = BaseSettingUtils.getInstance().getReplyPlaceholder();
                }
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).login = 0;
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).content = 1;
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).style = 0;
                if (TextUtils.isEmpty(conf)) {
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).at = 1;
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach = 3;
                } else {
                    JSONObject jsonObject = JSON.parseObject(conf);
                    if (jsonObject.getBoolean("emoji")) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).emoticon = 0;
                    }
                    if (jsonObject.getBoolean("at")) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).at = 1;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).at = 0;
                    }
                    if (jsonObject.getBoolean("section")) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach = 1;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach = 0;
                    }

                    String textPlaceholder = jsonObject.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_pre = "回复给";
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_after = textPlaceholder.replace("回复","");
                    }
                }

                SystemPostActivity.getReplyConfig(SystemPostActivity.this).filter_type = 0;
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).callBackName = "";
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).position = 1;
                if (!getSupportFragmentManager().isDestroyed()) {
                    SystemPostActivity.getJsReplyView(SystemPostActivity.this).showReply(getSupportFragmentManager(), SystemPostActivity.getReplyConfig(SystemPostActivity.this), SystemPostActivity.getWebView2(SystemPostActivity.this), true, imagePosition, SystemPostActivity.getPageNum(SystemPostActivity.this), Integer.parseInt(SystemPostActivity.getShareImage(SystemPostActivity.this)), title, SystemPostActivity.getPageIndex(SystemPostActivity.this) + "", data, SystemPostActivity.getPageUrl(SystemPostActivity.this), extraParams, true, SystemPostActivity.getShareEntity(SystemPostActivity.this));
                }
            }

            @Override
            public void onFail(d_2<BaseEntity<CheckAnonymous>> call, Throwable t, int errType) {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int ret) {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onSuc(BaseEntity<CheckAnonymous> data) {
                if (data.getData().anonymous == 1) {
                    if (data.getData().select_anonymous_btn == 1) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 2;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 1;
                    }
                } else {
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
                }
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).setCheckAnonymous(data.getData());
            }
        });
    }

}
