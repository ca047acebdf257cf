package net.duohuo.magapp.dzrw.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.PostAdapter;
import butterknife.BindView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.BottomDialog;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.Logger;
import debug.DebugConfig;
import helper.PostHelper;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.js.AndroidJsUtil;
import net.duohuo.magapp.dzrw.js.WapAppInterface;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;
import net.duohuo.magapp.dzrw.webviewlibrary.WebViewSettings;
import net.duohuo.magapp.dzrw.wedgit.PostAwardTip;
import net.duohuo.magapp.dzrw.wedgit.PostBottomRedPacket;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.JumpPageDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.OptionDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.PhotoDialog;
import net.duohuo.magapp.dzrw.wedgit.previewredpacket.CircleTaskProgress;
import prinevo.PrineVoProviders;
import screenshot.ScreenShotListener;
import status.PageStatus;
import task.TaskProgressManager;
import user.UserManager;
import webbridge.WebCallback;
import webjs.JsExecutor;
import webjs.WebViewKind;

public class SystemPostActivity extends BaseActivity {
    public static final int TYPE_BASIC = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int REQUEST_CODE_PHOTO = 520;
    public static final int TYPE_AWARD = 3;
    public static boolean hasShowPraise;
    public static boolean hasShowShareIcon;
    public static final int REQUEST_DEFAULT = 1;
    public static final int REQUEST_REPLY = 2;

    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;

    public WapAppInterface jsInterface;
    public int likeStatus;
    public String threadId = null;
    public String defaultPid = "0";

    public ImageLongClickDialog dialog;
    public OptionDialog optionDialog;
    public PhotoDialog photoDialog;
    public String eventTag;
    public boolean fitsSystemWindows;
    public int paddingBottom;
    public boolean fastClickLock = false;
    public int favoriteCount = 0;
    public int likeCount = 0;
    public boolean followInProgress = false;
    public View contentView;
    public ViewStub mVideoStub;
    public WebView webView;
    public boolean isFirstLoad = true;
    public String pageSource = "";
    public int fid;
    public String pageTitle;
    public String collectStatus;
    public String defaultTitle = "";
    public boolean isCollected = false;
    public boolean isCollected2 = false;
    public String lastTitle;
    public boolean isEditable = false;
    public boolean firstLoad = true;
    public boolean isPageVisible = true;
    public boolean isHotPing = false;
    public int currentRound = 0;
    public int mMaxRetry = 2;

    public int replyCount;
    public int filterType = 0;
    public int currentPage = 1;
    public int totalPage = 1;
    public int packageStatus = 0;
    public boolean fixedAddressEnabled = false;

    public int maxPage;
    public int replyMode;
    public PostHelper helper;
    public PostAdapter adapter;
    public int currentPage2;
    public int currentPage3;
    public String currentUrl;

    public JumpPageDialog shareDialog;
    public ShareEntity shareEntity;
    public String shareDescription;
    public String shareUrl;
    public String shareContent;
    public String authorName;
    public BottomDialog bottomDialog;
    public JsReplyView jsReplyView;
    public ReplyConfig replyConfig;
    public Handler handler = new Handler();
    public long mStartTime = 0L;
    public long lastRefreshTime = 0L;
    public long loadStartTime;
    public PageStatus pageStatus;
    public int lastReplyId = 0;
    public PaiPublishZhuanFaEntity paiPublishEntity;
    public FrameLayout webContainer;
    public boolean isLiked = false;
    public boolean isRetweet;
    public boolean hasShowTip = false;
    public boolean isOpenDirectly = false;
    public ImageView likeIcon;
    public String posterTitle;
    public boolean isNeedLoginRefresh = false;
    public ProgressDialog progressDialog;
    public int posterMode;
    public String rewardDesc;
    public WebCallback webCallback;
    public long lastClickTime = 0L;
    public boolean isCustomViewShown = false;
    public int savedOrientation;
    public String commentTitle;
    public boolean fromNewJs = false;
    public boolean isBackAllowed = true;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public String replyNumText;
    public String floorNumber;
    public WxParams wxParams;
    public boolean hasPreload = false;
    public ScreenShotListener screenShotListener;
    public boolean isResourcePending = false;

    public String authorName2;
    public String paiCallbackName;
    public String inspireCallbackName;

    public int pageNo;
    public String forumTitle;
    public int shareType;
    public float density;
    public int userId;

    public String mContent;

    public static JsReplyView getJsReplyView(SystemPostActivity activity) {
        return activity.jsReplyView;
    }

    public static void setDefaultPid(SystemPostActivity activity, String defaultPid) {
        activity.defaultPid = defaultPid;
    }

    public static LoadingView getLoadingViewA(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static Context getJsContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static JumpPageDialog getShareDialog(SystemPostActivity activity) {
        return activity.shareDialog;
    }

    public static void setFollowInProgress(SystemPostActivity activity, boolean followInProgress) {
        activity.followInProgress = followInProgress;
    }

    public static LoadingView getLoadingViewB(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static Context getVideoJsContextWebView(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Handler getHandler(SystemPostActivity activity) {
        return activity.handler;
    }

    public static void setPaiPublishEntity(SystemPostActivity activity, PaiPublishZhuanFaEntity paiPublishEntity) {
        activity.paiPublishEntity = paiPublishEntity;
    }

    public static LoadingView getLoadingViewC(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    private void loadWebContent() {
        if (DebugConfig.isDebug()) {
            JsExecutor.execute(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }

        PrineVoProviders.getProvider().newsInfoVisitV2("" + String.valueOf(UserManager.getInstance().getUid()), "" + threadId, "" + collectStatus, "", "0", "" + ChannelNavigator.getChannelId(), 0, "4", "", "", "");
        try {
            if (WebViewKind.isX5(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        if (!"true".equals(value)) {
                            // The page has no QF object yet, so the app scripts are injected one after another
                            Logger.log("");
                            JsExecutor.executeWithCallback(SystemPostActivity.getWebView2(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(SystemPostActivity.getVideoJsContext(SystemPostActivity.this)), null, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsExecutor.executeWithCallback(SystemPostActivity.getWebView2(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(SystemPostActivity.getWapJsContext(SystemPostActivity.this)), null, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsExecutor.executeWithCallback(SystemPostActivity.getWebView2(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(SystemPostActivity.getJsContext(SystemPostActivity.this)), null, new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    JsExecutor.executeWithCallback(SystemPostActivity.getWebView2(SystemPostActivity.this), "", null, new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            if (SystemPostActivity.getReplyMode(SystemPostActivity.this)) {
                                                                SystemPostActivity.setReplyMode(SystemPostActivity.this, false);
                                                                JsExecutor.execute(SystemPostActivity.getWebView2(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            } else {
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            // The page has no QF object yet, so the app scripts are injected one after another
                            Logger.log("");
                            JsExecutor.executeWithCallback(SystemPostActivity.getWebView2(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(SystemPostActivity.getVideoJsContextWebView(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsExecutor.executeWithCallback(SystemPostActivity.getWebView2(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(SystemPostActivity.getWapJsContextWebView(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsExecutor.executeWithCallback(SystemPostActivity.getWebView2(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(SystemPostActivity.getJsContextWebView(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    JsExecutor.executeWithCallback(SystemPostActivity.getWebView2(SystemPostActivity.this), "", new android.webkit.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            if (SystemPostActivity.getReplyMode(SystemPostActivity.this)) {
                                                                SystemPostActivity.setReplyMode(SystemPostActivity.this, false);
                                                                JsExecutor.execute(SystemPostActivity.getWebView2(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    }, null);

                                                }
                                            }, null);
                                        }
                                    }, null);
                                }
                            }, null);
                        }
                    }
                });
            }

            swipeRefreshLayout.setRefreshing(false);

            isHotPing = true;
            icon_share.setEnabled(true);

            if (isPageVisible) {
                isPageVisible = false;
            }

            TaskProgressManager.getInstance().setPostId(threadId);
            TaskProgressManager.getInstance().bindProgressView(circle_task_progress);
            TaskProgressManager.getInstance().setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WapAppInterface getJsInterface(SystemPostActivity activity) {
        return activity.jsInterface;
    }

    public static void setLastLoadTime(SystemPostActivity activity, long lastRefreshTime) {
        activity.lastRefreshTime = lastRefreshTime;
    }

    public static LoadingView getLoadingViewD(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    private void updateProgress(int progress) {
        try {
            if (!fixedAddressEnabled) {
                if (progressbar != null)
                    progressbar.setProgress(progress);

                if (progress == 100) {
                    progressbar.setVisibility(View.GONE);
                    linBottom.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                } else
                    progressbar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPraiseCount(SystemPostActivity activity) {
        return activity.favoriteCount;
    }

    public static void setSourceUrl(SystemPostActivity activity, String authorName2) {
        activity.authorName2 = authorName2;
    }

    public static LoadingView getLoadingViewE(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getShareCount(SystemPostActivity activity) {
        return activity.likeCount;
    }

    public static void setShareText(SystemPostActivity activity, String authorName) {
        activity.authorName = authorName;
    }

    public static LoadingView getLoadingViewF(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static OptionDialog getPostDialog(SystemPostActivity activity) {
        return activity.optionDialog;
    }

    public static void setTitleText(SystemPostActivity activity, String shareDescription) {
        activity.shareDescription = shareDescription;
    }

    public static Context getLoadContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    private boolean shouldOverrideUrl(WebResourceRequest request) {
        Logger.e("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        if (url.startsWith("")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            ChannelNavigator.openUrl(mContext, url, false);
            return true;
        } else if (!url.startsWith("http") && !url.startsWith("https")) { // webview 跳转系统应用
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            loadSettingsThenData();
        }

        // Below Android 8.0 the URL is handled here instead of by the web view
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public static ImageLongClickDialog getDialogHolder(SystemPostActivity activity) {
        return activity.dialog;
    }

    public static void setAuthorName(SystemPostActivity activity, String shareContent) {
        activity.shareContent = shareContent;
    }

    public static Context getShareContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getCommentPage(SystemPostActivity activity) {
        return activity.filterType;
    }

    public static void setAuthorAvatar(SystemPostActivity activity, String shareUrl) {
        activity.shareUrl = shareUrl;
    }

    public static Context getPostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getDefaultPid(SystemPostActivity activity) {
        return activity.defaultPid;
    }

    public static void setPageSize(SystemPostActivity activity, int maxPage) {
        activity.mMaxRetry = maxPage;
    }

    public static Context getReplyContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static PaiPublishZhuanFaEntity getShareEntity(SystemPostActivity activity) {
        return activity.paiPublishEntity;
    }

    public static void setCustomViewCallback(SystemPostActivity activity, WebChromeClient.CustomViewCallback customViewCallback) {
        activity.customViewCallback = customViewCallback;
    }

    public static Context getViewContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static long getLastLoadTime(SystemPostActivity activity) {
        return activity.lastRefreshTime;
    }

    public static void setReplyPage(SystemPostActivity activity, int currentPage) {
        activity.currentPage = currentPage;
    }

    public static Context getRefreshContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getLastTitle(SystemPostActivity activity) {
        return activity.lastTitle;
    }

    public static void setCollectStatus(SystemPostActivity activity, String collectStatus) {
        activity.collectStatus = collectStatus;
    }

    public static Context getDialogContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getAuthorName2(SystemPostActivity activity) {
        return activity.authorName2;
    }

    public static void setThreadId(SystemPostActivity activity, String threadId) {
        activity.threadId = threadId;
    }

    public static LoadingView getLoadingViewN(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getShareType(SystemPostActivity activity) {
        return activity.shareType;
    }

    public static void setTotalPage(SystemPostActivity activity, int totalPage) {
        activity.totalPage = totalPage;
    }

    public static LoadingView getLoadingViewO(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    private int getDefaultLayerType() {
        if (WebViewSettings.INSTANCE.isLayerTypeDisabled()) {
            return -1;
        }
        return View.LAYER_TYPE_HARDWARE;
    }

    public static String getContent(SystemPostActivity activity) {
        return activity.mContent;
    }

    public static void setReplyCount(SystemPostActivity activity, int replyCount) {
        activity.replyCount = replyCount;
    }

    public static LoadingView getLoadingViewP(SystemPostActivity activity) {
        return activity.mLoadingView;
    }
}
