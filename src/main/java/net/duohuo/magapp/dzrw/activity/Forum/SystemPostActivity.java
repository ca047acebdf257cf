/*
 * Shows one forum thread inside an X5 or system web view and keeps a native bottom bar in step
 * with it: reply, like, collect, share and a page picker. init reads the thread id from a VIEW URI
 * or from extras and gives the screen its own eventTag. Once base settings arrive, initWebview
 * builds the web view and calls checkBaseSettingAndLoad, which fetches the thread HTML and its
 * params through loadPostData. The success handler loads that HTML with a base URL and copies the
 * params into fields that the like, collect, share and reply paths read later, and onPageFinished
 * then runs loadWebContent to inject the app scripts. Requests from the page come back as bus
 * events to the onEvent handlers, which answer through JsCallbackHelper or javascript: calls,
 * while the one-line static helpers at the end read fields or forward to instance methods for the
 * anonymous listeners.
 */
package net.duohuo.magapp.dzrw.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import account.UserManager;
import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;
import apiclient.ApiClient;
import appevent.OpenRewardEvent;
import appevent.PostRefreshEvent;
import asset.AssetBitmapUtil;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cache.LocalCacheManager;
import callback.HttpCallback;
import capture.CaptureCallback;
import collect.upload.CollectUploader;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.FriendShareUtils;
import com.qianfanyun.base.util.ReportUtils;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.util.TaskTriggerUtil;
import com.qianfanyun.base.util.UmengUtils;
import com.qianfanyun.base.util.WebCacheUtil;
import com.qianfanyun.base.util.WebViewSettingUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.BottomShareDialog;
import com.qianfanyun.base.wedgit.CommonDialog;
import com.qianfanyun.base.wedgit.CustomDialog;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.base.wedgit.share.ShareMenuListener;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.Logger;
import com.wangjing.utilslibrary.MainHandler;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.ScreenUtils;
import com.wangjing.utilslibrary.StringUtils;
import config.AppConfig;
import config.PathConfig;
import dao.ForumViewStateDao;
import database.DbHelper;
import db.ForumViewStateHelper;
import debug.DebugUtils;
import debug.DebugFunction;
import event.EventHelper;
import event.PaiSendReplyEvent;
import event.RefreshEvent;
import event.ScrollEventManager;
import events.PacketReceivedEvent;
import events.RoundSettingEvent;
import helper.ClickHelper;
import helper.PostHelper;
import image.Base64Util;
import inspiretask.TaskProgressEvent;
import inspiretask.TaskProgressManager;
import inspiretask.TaskRefreshEvent;
import interact.InfoInterActUtils;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import jsbridge.JsCallbackHelper;
import jsentity.JsReplyEvent;
import loader.PageLoader;
import net.duohuo.magapp.dzrw.MainTabActivity;
import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.advertisement.RewardVideoActivity;
import net.duohuo.magapp.dzrw.js.AndroidJsUtil;
import net.duohuo.magapp.dzrw.js.WapAppInterface;
import net.duohuo.magapp.dzrw.js.WebAppInterface;
import net.duohuo.magapp.dzrw.js.system.SystemCookieUtil;
import net.duohuo.magapp.dzrw.util.ActivityCleanupHelper;
import net.duohuo.magapp.dzrw.util.AppInitUtils;
import net.duohuo.magapp.dzrw.util.BrowseRecorder;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;
import net.duohuo.magapp.dzrw.weboffonline.OfflineResourceManager;
import net.duohuo.magapp.dzrw.webviewlibrary.SystemPermissionRequest;
import net.duohuo.magapp.dzrw.webviewlibrary.SystemWebviewActivity;
import net.duohuo.magapp.dzrw.webviewlibrary.WebPermissionHelper;
import net.duohuo.magapp.dzrw.webviewlibrary.WebViewSettings;
import net.duohuo.magapp.dzrw.webviewlibrary.X5PermissionRequest;
import net.duohuo.magapp.dzrw.wedgit.PostAwardTip;
import net.duohuo.magapp.dzrw.wedgit.PostBottomRedPacket;
import net.duohuo.magapp.dzrw.wedgit.cropscreenshare.CropScreenShareDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.JumpPageDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.PhotoDialog;
import net.duohuo.magapp.dzrw.wedgit.postview.NewSharePosterView;
import net.duohuo.magapp.dzrw.wedgit.previewredpacket.CircleTaskProgress;
import popup.ForumPopup;
import poster.LongScreenshotHelper;
import prinevo.PrineVoProviders;
import redpacket.RedPacketServiceHelper;
import redpacketevent.RedPacketEvent;
import retrofit2.Call;
import reward.RewardVideoResultEvent;
import saveimage.SaveImageEvent;
import screenshot.ScreenShotListenManager;
import share.CusShareHelper;
import share.ShareHelper;
import sharemenu.ShareMenuDialog;
import status.PageStatus;
import systemwebview.SystemFileChooserCallback;
import systemwebview.SystemInterceptRequestClient;
import systemwebview.SystemUrlOverrideClient;
import systemwebview.SystemWebChromeCallback;
import upload.UploadForumFailedEvent;
import upload.UploadPaiFailedEvent;
import upload.UploadPaiSuccessEvent;
import upload.UploadPublishForumSuccessEvent;
import url.UrlBuilder;
import utils.ForumDetailHelper;
import dialog.ProgressDialogFactory;
import webcheck.WebTypeChecker;
import webevent.OnCaptureEvent;
import webevent.WebCloseEvent;
import webevent.WebFollowEvent;
import webevent.WebLikeEvent;
import webevent.WebPageEvent;
import webevent.WebReplyEvent;
import webevent.WebReportEvent;
import webevent.WebRewardListEvent;
import webevent.WebviewLoginEvent;
import webjs.JsExecutor;
import webmenu.WebMenuHelper;
import webview.IWebview;
import webview.WebCallback;
import webview.WebScrollListener;
import webview.WebviewBuilder;
import x5webview.FileChooserCallback;
import x5webview.InterceptRequestClient;
import x5webview.UrlOverrideClient;
import x5webview.WebChromeCallback;

/**
 * Screen that shows a forum post in a web view, with a bottom bar for reply, like, collect and
 * share, and a page picker for paging through replies.
 *
 * Forum post page hosted in a web view; its state is driven mostly by bus events sent from the
 * page's JS bridge. Handlers that carry a tag return early unless it matches eventTag, so several
 * open pages do not react to each other's events.
 *
 * Routes bus events back to the page loaded in this activity. Most handlers act only when the
 * event's tag equals eventTag, so events raised by other web pages are ignored. If eventTag is
 * null, those equals calls throw.
 */
public class SystemPostActivity extends BaseActivity {
    public static final int TYPE_BASIC = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int REQUEST_CODE_PHOTO = 520;
    public static final int TYPE_AWARD = 3;
    /**
     * Static, so the value outlives this screen and is shared by every instance in the process:
     * once one thread screen has shown the praise tip, loadPostData on any later screen skips it
     * until the process ends.
     */
    public static boolean hasShowPraise;
    /**
     * Static like hasShowPraise: set once the share tip has been shown in float-frame mode 1, so
     * later thread screens in the same process keep share_tip hidden.
     */
    public static boolean hasShowShareIcon;
    public static final int REQUEST_DEFAULT = 1;
    public static final int REQUEST_REPLY = 2;
    public static final int TYPE_OTHER = 3;
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_FILE_CHOOSER = 1;

    /**
     * Top-bar share button. onPageStarted disables it and loadWebContent enables it again, so it
     * cannot be used while a page is loading. loadPostData hides it for deleted posts and shows it
     * for checked posts or ones with an edit URL. Tapping it also clears the share red point.
     */
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    /**
     * Back arrow for full-screen video; showCustomView makes it visible and wires it to
     * exitFullScreen only when the web view is X5.
     */
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    /**
     * Load progress bar driven by updateProgress; it is hidden once progress reaches 100 and shown
     * again for any lower value.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Frame holding the normal page; it is set GONE while a custom view fills frame_full_video and
     * set VISIBLE again when full screen ends.
     */
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    /**
     * Dimming layer over the page; the page-select listener shows it with the dialog's show
     * animation and hides it with the hide animation on dismiss.
     */
    @BindView(R.id.cover)
    View cover;
    /**
     * Collect icon: the selected drawable tinted with the theme main color when collectStatus is
     * 1, otherwise the unselected drawable tinted grey. loadPostData, the share menu's onCollect
     * and requestCollect all repaint it.
     */
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    /**
     * Loading overlay for the long screenshot; the capture callback in generatePoster sets it GONE
     * on both success and failure.
     */
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    /**
     * Bottom area made visible by updateProgress once progress reaches 100.
     */
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    /**
     * Pull to refresh: its listener saves the scroll offset and refetches the thread;
     * updateProgress at 100 and loadWebContent stop the spinner.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Like count badge: GONE when the count is 0, otherwise the formatCount text, placed over the
     * like icon by adjustCounterPositions.
     */
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    /**
     * Share count badge, shown when share_help_num is a non-zero number; when it is empty or 0 the
     * red packet icon may take its place.
     */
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
    /**
     * Red packet icon next to share, shown in float-frame modes 1 and 2 when the share count is
     * empty or 0; mode 2 uses the empty-packet drawable.
     */
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    /**
     * Task progress ring bound to TaskProgressManager in loadWebContent and bound again on each
     * TaskProgressEvent.
     */
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    /**
     * Page label in the form current/total; tapping it opens the page-select dialog anchored to
     * the toolbar.
     */
    @BindView(R.id.tv_page)
    TextView tvPage;
    /**
     * Bottom red packet widget that receives the float-frame settings and the reply or like task
     * info after loads, likes and replies.
     */
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    /**
     * Set INVISIBLE rather than GONE when the reply count is 0, so the badge keeps its place in
     * the layout.
     */
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num; // 回复右上角显示的主题回复数
    /**
     * Write-a-comment box: tapping runs onReplyClick; when replies are not allowed it is disabled
     * and shows the closed hint from base settings.
     */
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    /**
     * Bottom action row; hidden when the server marks the post deleted and made visible again by
     * normal loads, refresh, reverse order and the menu's refresh.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    /**
     * Container shown while a web video is full screen; onBackPressed checks its visibility to
     * choose between leaving full screen and leaving the screen.
     */
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    /**
     * Tip over the like button, shown for 5 s at most once per process when the reply task allows
     * likes and the share tip is not showing.
     */
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    /**
     * Tip over the share button, shown for 5 s in float-frame mode 1, at most once per process and
     * only while red packets are not closed.
     */
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;

    /**
     * Bridge object registered as QFNewPost. It is built with eventTag so the events it raises
     * match this screen, and loadPostData pushes fid, author id, anonymity and tid into it after
     * each successful load.
     */
    public WapAppInterface jsInterface;
    /**
     * 是否点赞 1为已点赞
     */
    public int likeStatus;
    /**
     * 帖子id
     */
    public String threadId = null;
    /**
     * Reply id sent with the thread request; it comes from the replyid query parameter or the
     * reply_id extra, and picking a page resets it to "0" so the chosen page is loaded instead of
     * that reply.
     */
    public String defaultPid = "0";
    /**
     * 图片保存弹框
     */
    public ImageLongClickDialog dialog;
    /**
     * Page picker; initView wires its callbacks to the cover overlay, the tvPage arrow drawable
     * and reloading the chosen page.
     */
    public net.duohuo.magapp.dzrw.wedgit.dialog.PageSelectDialog pageSelectDialog;
    /**
     * File chooser dialog, created on first use by either file chooser path; it receives the web
     * view's ValueCallback and the chooser params before being shown.
     */
    public PhotoDialog photoDialog;
    // 用于匹配本页面事件的 tag
    public String eventTag;//标识
    /**
     * Saved from rel_root by showCustomView before full screen and restored by exitFullScreen
     * together with rootPaddingTop.
     */
    public boolean fitsSystemWindows;
    public int paddingBottom;
    /**
     * Set by loadPostData for an unchecked post that has an edit URL. While true, toolbar taps are
     * ignored, the share menu is built with every option off, and showShareDialog opens the extras
     * variant.
     */
    public boolean isMenuLocked = false;
    /**
     * Passed into the share entities; initShareDialog offers the favorite item only when this is
     * above 0 and the delete item only when it is 0 or below.
     */
    public int favoriteCount = 0;
    /**
     * Numeric like count behind the badge: loadPostData sets it from pingnum and togglePostLike
     * moves it by one, clamped at 0 when unliking.
     */
    public int likeCount = 0;
    // 添加关注
    public boolean followInProgress = false;
    /**
     * showCustomView stores the web view's video view here and hides it; FullVideoSizeEvent makes
     * it visible, and exitFullScreen clears the reference.
     */
    public View contentView; // 自定义视频容器
    public ViewStub mVideoStub;
    /**
     * onDestroy destroys this view when it is set, before destroying the wrapped web view returned
     * by getIWebview.
     */
    public WebView webView;
    /**
     * Picks the parent id in ForumReplySuccessEvent: true sends pageSource, false sends "0".
     * WebReplyEvent sets it to true; onReplyClick and PaiSendReplyEvent set it to false.
     */
    public boolean isFirstLoad = true;
    /**
     * Pid of the reply last targeted through WebReplyEvent; used as the parent id of the
     * client_comment_user call while isFirstLoad is true.
     */
    public String pageSource = "";
    /**
     * 版块
     */
    public int fid;
    /**
     * Thread title from the server params, used in share entities, the reply box, analytics calls
     * and as the getReplyName fallback.
     */
    public String threadTitle;
    public String defaultTitle = "";
    public boolean isCollected = false;
    /**
     * When true, back goes through finishAndGoToMain instead of finish. VIEW intents set it when
     * this activity is the task root or was launched from history; other launches read the
     * isGoToMain extra.
     */
    public boolean isGoToMain = false;
    public String shareFunctionName;
    /**
     * Comes from the toComment extra or the comment button. After the scripts are injected,
     * loadWebContent clears it and calls client_view_reply once, if the page defines that
     * function.
     */
    public boolean isEditable = false;//是否可编辑
    /**
     * Makes loadPostData show the loading view on the first request only; later reloads rely on
     * the progress bar and the refresh spinner.
     */
    public boolean firstLoad = true;
    public boolean isPageVisible = true;
    public boolean isHotPing = false;
    /**
     * Reply order sent with every thread request: flipped between 0 and 1 by reverse, set directly
     * by onSortChanged or RoundSettingEvent, and put back to 0 by resetPagingState.
     */
    public int replyOrder = 0;
    /**
     * Page size type sent with the request; filter type 1 forces it to 2, and resetPagingState
     * restores 2.
     */
    public int pageSizeType = 2;
    /**
     * Total replies shown on the comment badge; loadPostData sets it from totalReplies and each
     * successful reply adds one.
     */
    public int replyCount;
    /**
     * Filter type sent with the request; LocalShareEntity receives filterType == 0 as one of its
     * flags.
     */
    public int filterType = 0;
    // 分页
    public int currentPage = 1;
    /**
     * Last page number: loadPostData sets it from totalpages, the jump dialog rejects pages above
     * it, and a new reply recomputes it with getPageCount.
     */
    public int totalPage = 1;
    /**
     * Starts from the point extra and is replaced by package_status on each successful load.
     */
    public int packageStatus = 0;
    /**
     * Debug switch toggled from the debug menu: while true, updateProgress does nothing and the
     * share poster uses a fixed address instead of sharePosterUrl.
     */
    public boolean fixedAddressEnabled = false;
    public int maxPage;
    public int replyMode;
    /**
     * Long screenshot helper, built by the first generatePoster call and reused by later calls.
     */
    public LongScreenshotHelper helper;
    /**
     * Wraps the like button's click handling; its OnClickCallback holds the native like logic set
     * up in initListener.
     */
    public ClickHelper likeClickHelper;
    public int currentPage2;
    public int currentPage3;
    /**
     * QfH5_SetShareWordEvent stores the page's callback name here and answers it right away.
     */
    public String currentUrl;
    public JumpPageDialog jumpPageDialog;
    /**
     * Rebuilt by showShareDialog, showShare and platform 6 of QfH5_OpenShareEvent; loadShareWeb
     * passes whichever was built last to the poster view.
     */
    public ShareEntity shareEntity;
    /**
     * shareDescription, shareUrl and shareImage come from the server params on each load and are
     * overwritten whenever the page sends QfH5_SetShareInfoEvent.
     */
    public String shareDescription;
    public String shareUrl;
    public String shareImage;
    // 分享内容
    public String shareTitle;
    /**
     * Bottom share dialog used by showShare, created on first use and reused.
     */
    public BottomShareDialog bottomDialog;
    /**
     * Reply box and its config are created on first use in openReplyEditor and reused, so values
     * such as hideUser stay from the previous reply until the next anonymity check overwrites
     * them.
     */
    public JsReplyView jsReplyView;
    public ReplyConfig replyConfig;
    /**
     * Main-thread handler for the 5 s tip timeouts; onDestroy removes all its callbacks so none of
     * them touch views after the screen is gone.
     */
    public Handler handler = new Handler();
    /**
     * Time of a first toolbar tap waiting for a second one; 0 means no first tap is pending.
     */
    public long mStartTime = 0L;
    /**
     * Time of the latest toolbar tap, compared with mStartTime to detect a double tap.
     */
    public long lastRefreshTime = 0L;
    /**
     * Set at the start of init; onDestroy and reportContentDetail measure the stay time from it.
     */
    public long loadStartTime;
    public PageStatus pageStatus;
    public int lastReplyId = 0;
    /**
     * Retweet entity from the server params, passed to the reply box and to the bottom share
     * dialog.
     */
    public PaiPublishZhuanFaEntity paiPublishEntity;
    /**
     * Web view container; onDestroy sets it to null, and several handlers treat null as the screen
     * being gone and skip their work.
     */
    public FrameLayout webContainer;
    public boolean isRetweet;
    public boolean hasShowTip = false;
    public boolean isOpenDirectly = false;
    public ImageView likeIcon;
    public String posterTitle;
    /**
     * Set by LoginEvent; the next onResume resets and rebinds the red packet service and clears
     * it.
     */
    public boolean isNeedLoginRefresh = false;
    /**
     * Most recent progress dialog; the collect and follow callbacks dismiss it in onAfter unless
     * the activity is finishing. Each showProgressDialog call replaces it.
     */
    public ProgressDialog progressDialog;
    /**
     * loadShareWeb passes posterMode == 1 to the poster view as a flag.
     */
    public int posterMode;
    // 描述
    public String rewardDesc;
    public WebCallback webCallback;
    /**
     * Time of the previous isFastDoubleClick call; every call overwrites it.
     */
    public long lastClickTime = 0L;
    /**
     * True when the like came from the page through WebLikeEvent, false from the native button;
     * togglePostLike uses it to choose between the page's own callback and client_ping_thread.
     */
    public boolean isLikeFromPage = false;
    public int savedOrientation;
    /**
     * Callback name stored by PostThreadEvent; the upload-forum success and failure handlers
     * answer through it and do nothing while it is empty.
     */
    public String commentTitle;
    // true -> 源自于新js_bridge
    public boolean fromNewJs = false;
    /**
     * True until the first onResume, which clears it without refreshing; every later resume
     * refreshes the red packet task info.
     */
    public boolean isBackAllowed = true;
    /**
     * System web view's full-screen callback; exitFullScreen notifies and clears it, and
     * FullVideoSizeEvent acts only while it is set.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Reply count as text from the replies param; ForumReplySuccessEvent parses and increments it
     * to recompute totalPage.
     */
    public String replyNumText;
    /**
     * Floor text used in the landlord label; the end of the like animation clears it.
     */
    public String floorNumber;
    /**
     * Mini-program share parameters from the server, passed into every share entity built here.
     */
    public WxParams wxParams;
    /**
     * Set by PreloadInspireEvent, passed to the reward video screen as has_preload, and cleared
     * when the result arrives.
     */
    public boolean hasPreload = false;
    /**
     * Screenshot listener; isResourcePending is true while it listens, so startScreenShotListen
     * starts it only when false and stopScreenShotListen stops it only when true.
     */
    public ScreenShotListenManager screenShotListener;
    public boolean isResourcePending = false;
    public String authorName;
    /**
     * Callback name stored by PostSideEvent; the upload-pai handlers report to it and return at
     * once while it is empty.
     */
    public String paiCallbackName;
    /**
     * Set when a reward video is started and used when RewardVideoResultEvent reports the outcome.
     */
    public String inspireCallbackName;//激励视频回调函数名
    /**
     * Order id saved from a RedPacketEvent with status 3; PayResultEvent compares it with the paid
     * order to pick its branch.
     */
    public int pageNo;
    // web分享信息
    public String forumTitle;
    /**
     * Share type from QfH5_SetShareInfoEvent, passed into the share entities.
     */
    public int shareType;
    /**
     * Holds event.getGold() from a RedPacketEvent with status 3 and is written into the
     * client_reward_success call.
     */
    public float density;
    /**
     * Thread author's uid (setAuthorId and setUserId both write it): used for follow requests,
     * gifts, the delete check, the share red point and as reply data.
     */
    public int userId;
    /**
     * Share word from QfH5_SetShareWordEvent, passed into the share entities.
     */
    public String mContent;
    /**
     * Edit URL from allow_edit_url. A non-empty value keeps the share buttons visible on unchecked
     * posts, locks the menu for them, and adds the forum item to the share menu.
     */
    public String mForumUrl;
    /**
     * Share menu built by initShareDialog after each successful load and handed to shareHelper.
     */
    public ShareMenuDialog shareMenu;
    public CustomDialog customDialog;
    /**
     * Web view wrapper made lazily by getWebviewStrategy and set to null in onDestroy.
     */
    public WebCallback iWebview;
    /**
     * Reply content after expression codes are replaced by inline images; passed to
     * client_comment_user.
     */
    public String mLoadUrl;
    public String redirectUrl;
    public int pageSize;
    public boolean needRefresh = false;
    public boolean isPaused = false;
    public boolean isFirstShow = true;
    /**
     * Poster URL from share_poster_url, used by the share menu's onShareWeb.
     */
    public String sharePosterUrl;
    public String shareLink;
    public int forumPageFlag = 0;
    public EventHelper eventHelper;
    public ShareHelper shareHelper;
    public PostHelper postHelper;
    public CommonDialog commonDialog;
    public boolean hasLoaded;
    public boolean isPackageOpen = false;
    public boolean isRefreshing = false;
    public boolean isScrolling = false;
    public PageLoader loader;
    public int currentFloor;
    public int collectState;
    public int jumpPosition;
    public int webScrollY;
    public int lastScrollY;
    /**
     * X5 full-screen callback; the X5 onHideCustomView notifies it once and clears it.
     */
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;
    public int pendingPage = 0;
    /**
     * Set to false at every page start.
     */
    public boolean pageFinished = false;
    public boolean reloaded = false;
    public String x5replycount;
    public ImageView imageView;
    public int scrollPosition = 0;
    public int loadCount = 0;
    public boolean isPageFinished = false;
    public boolean isFullScreen = false;
    /**
     * True when the web view's vertical scroll offset is 0 or 1, kept current by the scroll
     * listener.
     */
    public boolean isAtTop = true;
    public boolean isShareEnabled = false;
    public String extraParam;
    public ForumPopup forumPopup;
    /**
     * When non-empty and not "0", the comment button opens another thread screen for this tid with
     * toComment instead of calling client_view_reply in the current page.
     */
    public String commentTid;
    /**
     * Top padding of rel_root saved before full screen and put back by exitFullScreen.
     */
    public int rootPaddingTop;
    public ForumDetailHelper forumDetailHelper;
    public String url;
    public String sourceUrl;
    /**
     * 1 means collected: loadPostData sets it from isfavor, the collect button sends 0 or 1 based
     * on it, and requestCollect flips it after a successful request.
     */
    public int collectStatus; // 0 = 未收藏
    public long startTimestamp;
    public int dy = 0;
    public int shareStatus = 0;
    public String commentUrl;
    public String replyPid = "0";
    public boolean dataCanLoad = false;
    public WebMenuHelper webMenu;
    public String replyName;
    /**
     * Custom share helper, created by the first CusShareEvent and reused by later ones.
     */
    public CusShareHelper cusShareHelper;
    public String flagValue = "0";
    /**
     * Anonymity flag of the thread; the share red point shows only when it is 0.
     */
    public int isAnonymous;
    public int canDelete;
    public int packageId;
    public int direct;
    public int isHotPings;
    public int isHidePoster;
    public int isHidePosterContent;
    /**
     * Float-frame mode read by loadPostData: 0 shows only the share count, 1 adds the one-time
     * share tip and the red packet icon, 2 uses the empty red packet icon.
     */
    public int showFloatFrame;

    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }

    /**
     * Reads the thread id and launch options, then, only when an id exists, builds the views,
     * shows loading and waits for base settings before creating the web view. The final load
     * happens through initWebview calling checkBaseSettingAndLoad.
     */
    @Override
    public void init(Bundle bundle) {
        loadStartTime = System.currentTimeMillis();//设置加载开始时间
        setContentView(R.layout.activity_systempost);

        ButterKnife.bind(this);
        setSlideBack();
        dialog = new ImageLongClickDialog(this.mContext);
        // A VIEW intent carries the thread in its URI query; any other launch reads extras.
        if ("android.intent.action.VIEW".equals(this.getIntent().getAction())) {
            Uri uri = this.getIntent().getData();
            if (uri != null) {
                try {
                    // isGoToMain is true when this activity is the task root or came from the
                    // recent-apps history, so onBackPressed takes the finishAndGoToMain path in
                    // those cases.
                    if (this.isTaskRoot()) {
                        isGoToMain = true;
                    } else if (ActivityUtils.isLaunchedFromHistory()) {
                        isGoToMain = true;
                    } else {
                        isGoToMain = false;
                    }
                    // A missing tid query parameter leaves threadId null, so the
                    // StringUtils.isEmpty check below skips it; a missing replyid becomes "null".
                    this.threadId = uri.getQueryParameter("tid");
                    this.defaultPid = ("" + uri.getQueryParameter("replyid"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while reading the URI leaves an empty thread id, which stops
                    // everything below.
                    this.threadId = "";
                }
            }
        } else {
            try {
                // getExtras() throws when the intent has no extras; the catch leaves every field
                // at its default, so threadId stays null and the screen does not load.
                this.threadId = ("" + this.getIntent().getExtras().getString("tid", ""));
                this.defaultPid = ("" + this.getIntent().getExtras().getString("reply_id", "0"));
                // target_page picks the first reply page (default 1) and point seeds packageStatus
                // until the server sends its own value.
                this.currentPage = this.getIntent().getExtras().getInt("target_page", 1);
                this.packageStatus = this.getIntent().getExtras().getInt("point",0);
                // toComment opens the reply box once the page scripts are in place; see
                // loadWebContent.
                isEditable = this.getIntent().getExtras().getBoolean("toComment", false);
                Logger.e("reply_id","" + this.defaultPid);
                Logger.e("reply_id","reply_id==>" + this.defaultPid);
                isGoToMain = this.getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Looked up before the thread check because several handlers and onDestroy test it for
        // null.
        webContainer = findViewById(R.id.web_layout);

        // Everything below, including bus registration inside initView, runs only with a thread
        // id; without one the screen stays empty.
        if (!StringUtils.isEmpty(this.threadId)) {
            // Millisecond time plus thread id gives each open screen its own tag, e.g. time 1000
            // and tid 42 give "100042", so two screens for the same thread still tell their events
            // apart.
            eventTag = System.currentTimeMillis() + threadId;
            this.initView();
            if (mLoadingView != null) {
                mLoadingView.showLoading(true);
            }
            // initWebview runs whatever the settings outcome, since the flag is ignored; its own
            // call to checkBaseSettingAndLoad checks the cookie settings again and shows the
            // failed view from there if needed.
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean b) {
                    triggerInitWebview(SystemPostActivity.this);
                }
            });
        }
        // A thread id is recorded only when the screen has one.
        if (!StringUtils.isEmpty(this.threadId)) {
            CollectUploader.insertCollect(Integer.parseInt(this.threadId));
        }
    }

    /**
     * Builds the toolbar, the dialogs and every click listener. The dialogs are created before
     * initBottomListener and initListener because initListener attaches to jumpPageDialog's confirm
     * and cancel views.
     */
    private void initView() {

        // The toolbar becomes the action bar with zero content insets, and rel_root fits system
        // windows so the toolbar sits below the status bar.
        setSupportActionBar(toolbar);

        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);


        likeIcon = findViewById(net.duohuo.magapp.dzrw.R.id.imv_like);

        pageSelectDialog = new net.duohuo.magapp.dzrw.wedgit.dialog.PageSelectDialog(mContext);

        jumpPageDialog = new JumpPageDialog(mContext);

        shareHelper = new ShareHelper(mContext);

        // In dark mode the comment icon is tinted white to stay visible on the dark bar.
        if (com.qianfanyun.base.util.ThemeUtil.isDarkMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Pull to refresh keeps the bottom row visible and saves the scroll offset before
        // refetching the same page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_bottom.setVisibility(View.VISIBLE);

                saveScrollPosition(SystemPostActivity.this);
                showReplyPanel(SystemPostActivity.this);
                checkBaseSettingAndLoad();
            }
        });
        // The dialog receives totalPage and currentPage at tap time, so it reflects the latest
        // load or reply.
        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPageSelectDialog(SystemPostActivity.this)
                        .show(getTotalPage(SystemPostActivity.this), getCurrentPage(SystemPostActivity.this), toolbar);
            }
        });

        pageSelectDialog.setOnPageSelectListener(new net.duohuo.magapp.dzrw.wedgit.dialog.PageSelectDialog.OnPageSelectListener() {
            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                Animation showAnimation = getPageSelectDialog(SystemPostActivity.this).getShowAnimation(getAnimShowContext(SystemPostActivity.this));
                cover.startAnimation(showAnimation);
                // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
                // minimum size first; the arrow points up while the picker is open and down after
                // it closes.
                Drawable drawable = ContextCompat.getDrawable(getDrawableUpContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onDismiss() {
                Animation hideAnimation = getPageSelectDialog(SystemPostActivity.this).getHideAnimation(getActivityContextForShare(SystemPostActivity.this));
                cover.startAnimation(hideAnimation);
                cover.setVisibility(View.GONE);

                Drawable drawable = ContextCompat.getDrawable(getActivityContextForWeb(SystemPostActivity.this), R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onPageSelected(int page) {
                // A picked page resets the reply id to "0" so the request loads that page rather
                // than the page containing the earlier reply.
                setReplyPage(SystemPostActivity.this, page);
                setDefaultPid(SystemPostActivity.this, "0");
                checkBaseSettingAndLoad();
            }
        });

        rlCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // collectStatus 1 sends type 0 to remove the collection; anything else sends 1 to
                // add it. requestCollect's onAfter dismisses the progress dialog.
                if (getCollectStatus(SystemPostActivity.this) == 1) {
                    showProgressDialog(SystemPostActivity.this, "正在取消收藏...");
                    collectThread(SystemPostActivity.this, Integer.parseInt(getThreadId(SystemPostActivity.this)), 0);
                } else {
                    showProgressDialog(SystemPostActivity.this, "正在收藏...");
                    collectThread(SystemPostActivity.this, Integer.parseInt(getThreadId(SystemPostActivity.this)), 1);
                }
            }

        });

        // Registered here, after the thread check in init; onDestroy unregisters.
        MyApplication.getBus().register(this);
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the sheet from the top bar also hides the share red point and stores
                // that it was seen, so loadPostData keeps it hidden on later loads.
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                LocalCacheManager.getInstance().putBoolean("forum_has_show_share_red_point", true);
            }
        });
        // The bottom listeners come after the dialogs above, because initListener attaches to
        // jumpPageDialog's buttons.
        initBottomListener();
        initListener();
        // Toolbar taps are ignored while the menu is locked. When a stored time from an earlier
        // tap exists and the gap is under 200 ms, a double tap, the web view scrolls to the top
        // and the stored time is cleared. Otherwise this tap's time is saved for the next check.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMenuLocked(SystemPostActivity.this)) {
                    return;
                } else {
                    if (getStartTime(SystemPostActivity.this) > 0) {
                        setLastLoadTime(SystemPostActivity.this, System.currentTimeMillis());
                        long time = getLastLoadTime(SystemPostActivity.this) - getStartTime(SystemPostActivity.this);
                        if (time < 200) {
                            getWebView(SystemPostActivity.this).scrollTo(0, 0);
                            setStartTime(SystemPostActivity.this, 0);
                            setRetweet(SystemPostActivity.this, true);
                            return;
                        }
                    }
                    setStartTime(SystemPostActivity.this, System.currentTimeMillis());
                    setRetweet(SystemPostActivity.this, false);
                }
            }
        });
        // Debug-only toggle: each call flips fixedAddressEnabled and returns the label of the new
        // mode.
        addDebugFunction(new DebugFunction("海报固定地址") {
            @Override
            public String call() throws Exception {
                setFixedAddress(SystemPostActivity.this, !isFixedAddress(SystemPostActivity.this));
                return isFixedAddress(SystemPostActivity.this) ? "固定地址" : "正常地址";
            }
        });
        // Run last so the three bottom buttons get their computed width once their layout params
        // exist.
        initBottomButtonWidth();
    }

    public final void initBottomListener() {
        // Share type 1 goes through showCustomShare, which in turn calls showShareDialog, so both
        // branches open the same sheet.
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseSettingUtils.getInstance().getShareType() == 1) {
                    showCustomShare();
                } else {
                    SystemPostActivity.this.showShareDialog();
                }
            }
        });
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A separate comment thread id opens a new thread screen for it with toComment
                // set; otherwise the reply list is opened inside the current page.
                if (!TextUtils.isEmpty(SystemPostActivity.getCommentTid(SystemPostActivity.this))
                        && !SystemPostActivity.getCommentTid(SystemPostActivity.this).equals("0")) {
                    if (SystemPostActivity.this.webContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + SystemPostActivity.getCommentTid(SystemPostActivity.this));
                        intent.putExtra("toComment", true);
                        SystemPostActivity.this.startActivity(intent);
                    }
                } else {
                    SystemPostActivity activity = SystemPostActivity.this;
                    if (activity.webContainer != null) {
                        // isEditable and fromNewJs are set before client_view_reply runs, matching
                        // the state the toComment launch path uses.
                        activity.isEditable = true;
                        SystemPostActivity.setFromNewJs(SystemPostActivity.this, true);
                        SystemPostActivity.getWebviewOf(SystemPostActivity.this).loadUrl("javascript:client_view_reply();");
                    }
                }
            }
        });
    }

    private void initListener() {
        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment box goes through onReplyClick, which applies the fast-click, login,
                // load, phone-binding and face-check gates.
                onReplyClick();
            }
        });
        likeClickHelper = new ClickHelper();
        likeClickHelper.bind(rl_forum_detail_like, new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                // Marks this like as coming from the native bar; the request itself goes through
                // ShareHelper.perform with 2 when not yet liked and 3 when already liked.
                setLikeFromPage(SystemPostActivity.this, false);
                if (UserManager.getInstance().isLogin()) {

                    // A forum id of 0 means the post has not loaded yet, so the like action is
                    // refused until it has.
                    if (getForumId(SystemPostActivity.this) == 0) {
                        Toast.makeText(getPageDialogContext(SystemPostActivity.this), "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        //点赞
                        final boolean liking = getLikeStatus(SystemPostActivity.this) == 0;
                        if(getLikeStatus(SystemPostActivity.this) == 0){
                            getShareHelper(SystemPostActivity.this).perform(2);
                        }else {
                            getShareHelper(SystemPostActivity.this).perform(3);
                        }
                        // The click animation runs on likeIcon, and its end listener swaps the
                        // icon.
                        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getCommentContext(SystemPostActivity.this), R.animator.btn_like_click);
                        animatorSet.setTarget(likeIcon);
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                try {
                                    // The state read at the tap, not after the animation (the like
                                    // request may have answered by then), picks a selected icon
                                    // tinted with the theme's main color or the unselected icon.
                                    if (liking) {
                                        likeIcon.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getKeyboardContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getInitContext(SystemPostActivity.this))));
                                    } else {
                                        imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                    }
                                    setFloorNumber(SystemPostActivity.this, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }

                        });
                    }
                } else {
                    // Taps within a second of the previous one are dropped so the login screen is
                    // not opened twice.
                    if (isFastDoubleClick())
                        return;
                    Intent intent = new Intent(getHostContext(SystemPostActivity.this), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        jumpPageDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is parsed as a page number; a non-number leaves 0, which fails the
                // range check below and shows the same toast. With totalPage 5, "7" is rejected
                // and "3" loads page 3.
                String pageStr = getJumpPageDialog(SystemPostActivity.this).getPageEdit().getText().toString();
                if (StringUtils.isEmpty(pageStr.trim())) {
                    Toast.makeText(SystemPostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                    return;
                }
                int page = 0;
                try {
                    page = Integer.valueOf(pageStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (page < 1 || page > getTotalPage(SystemPostActivity.this)) {
                    Toast.makeText(SystemPostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    return;
                }
                setReplyPage(SystemPostActivity.this, page);
                // The keyboard is hidden before the dialog closes, while the edit field's window
                // token is still valid.
                dismissKeyboard(SystemPostActivity.this);
                getJumpPageDialog(SystemPostActivity.this).dismiss();
                checkBaseSettingAndLoad();
            }
        });

        jumpPageDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the keyboard and closes the dialog; the page and reply state
                // stay as they were.
                dismissKeyboard(SystemPostActivity.this);
                getJumpPageDialog(SystemPostActivity.this).dismiss();
            }
        });
    }

    /**
     * 底部评论、点赞、分享按钮等宽
     */
    public final void initBottomButtonWidth() {
        // Width per button is the screen width minus 43 dp, times 0.41551247, divided by 3. With a
        // 1080 px screen at density 3: 43 dp is 129 px, 951 × 0.41551247 ≈ 395.15, / 3 ≈ 131.7,
        // cast to 131 px for each of the three buttons.
        float width = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(mContext, 43.0F)) * 0.41551247F / 3.0F;
        ViewGroup.LayoutParams commentParams = post_comment.getLayoutParams();
        int buttonWidth = (int) width;
        commentParams.width = buttonWidth;
        post_comment.setLayoutParams(commentParams);
        ViewGroup.LayoutParams likeParams = rl_forum_detail_like.getLayoutParams();
        likeParams.width = buttonWidth;
        rl_forum_detail_like.setLayoutParams(likeParams);
        ViewGroup.LayoutParams shareParams = post_share.getLayoutParams();
        shareParams.width = buttonWidth;
        post_share.setLayoutParams(shareParams);
    }

    private void initFileChooseDialog() {
        // Created lazily by whichever file chooser path asks first.
        photoDialog = new PhotoDialog(mContext);
    }

    private void initShareDialog() {
        // Rebuilt after each successful load: poster shown when the poster switch is non-zero,
        // single-page mode when maxPage is 1, forum item when an edit URL exists.
        ShareMenuDialog.Builder builder = new ShareMenuDialog.Builder(mContext, 0).setShowPoster(BaseSettingUtils.getInstance().getPosterSwitch() != 0).setSinglePage(maxPage == 1).setShowForum(!TextUtils.isEmpty(mForumUrl));
        if (!isMenuLocked) {
            builder
                    .setShowDelete(favoriteCount <= 0 && UserManager.getInstance().getUid() == userId && BaseSettingUtils.getInstance().getAllowDelete() == 1 && isOpenDirectly && currentPage2 == 0)
                    .setShowFavorite(favoriteCount > 0)
                    .setShowReply(replyMode == 0);
            shareMenu = builder.build();
        } else {
            // every menu option is switched off while locked
            builder
                    .setShowDelete(false)
                    .setShowFavorite(false)
                    .setShowReply(false)
                    .setShowJumpPage(false)
                    .setShowRefresh(false)
                    .setShowCopyLink(false)
                    .setShowReverse(false)
                    .setShowOnlyAuthor(false)
                    .setShowReport(false)
                    .setShowCollect(false)
                    .setShowBrowser(false);
            shareMenu = builder.buildLocked(true);
        }

        // Both branches leave shareMenu assigned, so the web view and listener are attached
        // whichever build path ran, and the share sheet offers this menu.
        shareMenu.setWebview(getIWebview());
        // shareHelper keeps this menu, so the next share sheet shows the options built here.
        shareHelper.setMenu(shareMenu);
        shareMenu.setListener(new ShareMenuListener() {
            @Override
            public void onLike(boolean like) {
                // The menu's like goes through togglePostLike with no JS callback name.
                togglePostLike(null);
            }

            @Override
            public void onCollect(int status) {
                super.onCollect(status);
                // The menu reports the new collect state; the icon is repainted to match it.
                SystemPostActivity.setCollectStatus(SystemPostActivity.this, status);
                if (SystemPostActivity.getCollectStatus(SystemPostActivity.this) == 1) {
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getCollectContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getCollectToastContext(SystemPostActivity.this))));
                } else {
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getShareContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(SystemPostActivity.getDialogContext(SystemPostActivity.this), R.color.color_666666)));
                }
            }

            @Override
            public void onShareWeb() {
                super.onShareWeb();
                Logger.e("cost_time_load", System.currentTimeMillis() +"");
                // The debug fixed-address mode replaces the poster URL from the server with a
                // fixed one.
                if (SystemPostActivity.isFixedShareUrl(SystemPostActivity.this)) {
                    loadShareWeb("https://app.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(SystemPostActivity.getSharePosterUrl(SystemPostActivity.this));
                }

            }

            @Override
            public void onReverseOrder() {
                super.onReverseOrder();
                // Reversing flips the reply order (replyOrder, sent as the order) between 1,
                // newest first, and 0.
                if (SystemPostActivity.getReplyOrder(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setReplyOrder(SystemPostActivity.this, 1);
                } else {
                    SystemPostActivity.setReplyOrder(SystemPostActivity.this, 0);
                }
                SystemPostActivity.showReplyPanel(SystemPostActivity.this);
                SystemPostActivity.saveScrollPosition(SystemPostActivity.this);
                // Order matters: the bottom row is shown and the scroll offset saved before the
                // reload.
                SystemPostActivity.reloadPage2(SystemPostActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finish();
            }

            @Override
            public void onSortChanged(int page) {
                super.onSortChanged(page);
                // The chosen sort value replaces replyOrder, and the listing restarts at page 1.
                SystemPostActivity.setReplyOrder(SystemPostActivity.this, page);
                SystemPostActivity.setReplyPage(SystemPostActivity.this, 1);
                SystemPostActivity.reloadPage2(SystemPostActivity.this);
            }

            @Override
            public void onFilterChanged(int page) {
                super.onFilterChanged(page);
                SystemPostActivity.setFilterType(SystemPostActivity.this, page);
                // Page size type is forced to 2 only when the filter type is 1; other filter changes
                // keep the existing page size type.
                if (SystemPostActivity.getFilterType(SystemPostActivity.this) == 1) {
                    SystemPostActivity.setPageSizeType(SystemPostActivity.this, 2);
                }
                SystemPostActivity.setReplyPage(SystemPostActivity.this, 1);
                SystemPostActivity.reloadPage2(SystemPostActivity.this);
            }

            @Override
            public void onJumpPage() {
                super.onJumpPage();
                // The field is cleared and the hint shows the position, e.g. "当前3/5页" on page 3 of
                // 5; the soft input mode asks for the keyboard when the dialog opens.
                SystemPostActivity.getJumpPageDialog(SystemPostActivity.this).getPageEdit().setText(null);
                String pageHint = "当前" + SystemPostActivity.getCurrentPage(SystemPostActivity.this) + "/" + SystemPostActivity.getTotalPage(SystemPostActivity.this) + "页";
                SystemPostActivity.getJumpPageDialog(SystemPostActivity.this)
                        .getCurrentPageText()
                        .setText(pageHint);
                SystemPostActivity.getJumpPageDialog(SystemPostActivity.this).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                SystemPostActivity.getJumpPageDialog(SystemPostActivity.this).show();

            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                // Same order as pull to refresh: show the bottom row, save the scroll offset, then
                // refetch.
                SystemPostActivity.showReplyPanel(SystemPostActivity.this);
                SystemPostActivity.saveScrollPosition(SystemPostActivity.this);
                SystemPostActivity.reloadPage2(SystemPostActivity.this);
            }

        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // With a focused view its token is used; with none, the jump dialog's edit field
            // supplies the token, as it is the field this screen opens the keyboard for.
            if (getCurrentFocus() != null) {//拿到当前页面的焦点
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                imm.hideSoftInputFromWindow(jumpPageDialog.getPageEdit().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public final void toggleSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Lazily builds the web view wrapper: X5 when enabled in base settings, otherwise the system
     * web view. A null wrapper or one without a web view is replaced, so after onDestroy clears
     * iWebview the next call builds a new one.
     */
    private WebCallback getWebviewStrategy() {
        WebCallback strategy = iWebview;
        if (strategy == null || strategy.getWebview() == null) {
            IWebview webview = BaseSettingUtils.getInstance().isX5Enabled() ? new CustomWebviewX5(this) : new CustomWebview(this);
            iWebview = new WebCallback(webview);
        }
        return iWebview;
    }

    private IWebview getIWebview() {
        return getWebviewStrategy().getWebview();
    }

    private void initWebview() {
        // The web view fills the container; everything else in this method configures it before
        // the final load.
        webContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webContainer.setVisibility(View.VISIBLE);
        getIWebview().setAcceptThirdPartyCookies(true);
        // Cookies are synced for the site domain with a leading dot so subdomains of it receive
        // them too.
        SystemCookieUtil.syncBBSCookie(this, "." + ResourceUtils.getString(R.string.site_domain));
        // The app suffix is appended to the engine's own user agent string.
        final String ua = getIWebview().getUserAgentString() + "; " + AppConfig.USER_AGENT_SUFFIX;
        // Built with eventTag, so events raised from this bridge carry this screen's tag.
        jsInterface = new WapAppInterface(this, getIWebview(), eventTag);
        if (WebTypeChecker.isX5(getIWebview())) {
            WebViewSettingUtil.setupX5WebView(getIWebview().getX5WebView());
            // Video parameters are passed only when the X5 extension is present.
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                // X5 kernel video playback parameters
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
            getIWebview().setWebviewBuilderWithBuild(new WebviewBuilder()
                    .setAppCachePath(PathConfig.getWebCachePath())
                    .setUserAgent(ua)
                    .setCacheMode(WebCacheUtil.getCacheMode())
                    .setEventTag(eventTag)
                    .setLayerType(getDefaultLayerType())
                    .setLoadSessionId(true)
                    .setDatabaseEnabled(true)
                    .setOversea(AppInitUtils.isOverseaSite())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, threadId, 0, NetworkUtils.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, threadId, 0, NetworkUtils.dp2px(mContext, 50.0F)), "QFH5")
                    .addJavascriptInterface(jsInterface, "QFNewPost")
                    .setScrollListener(new WebScrollListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {

                            // A top offset of 0 or 1 counts as being at the top.
                            if (t <= 1) {
                                setAtTop(SystemPostActivity.this, true);
                            } else {
                                setAtTop(SystemPostActivity.this, false);
                            }
                            ScrollEventManager.getInstance().onScrollChanged();
                        }
                    })
                    .setX5FileChooserCallback(new FileChooserCallback() {
                        @Override
                        public boolean onShowFileChooser(ValueCallback<Uri[]> callback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
                            // File picking is handed to photoDialog; returning true tells the web
                            // view the app will deliver the result through the callback.
                            return showFileChooserX5(SystemPostActivity.this, callback, params);
                        }
                    })
                    .setX5UrlOverrideClient(new UrlOverrideClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                            // String URLs go through afterShouldOverrideUrlLoading(String), which
                            // handles every URL itself and returns true.
                            return handleUrlOverride(SystemPostActivity.this, url);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                            return checkWebRequest(SystemPostActivity.this, request);
                        }
                    })
                    .setX5ChromeCallback(new WebChromeCallback() {
                        @Override
                        public void onHideCustomView() {
                            // Leaving X5 full screen notifies the saved callback once, clears it
                            // and swaps the normal frame back in.
                            Logger.error("Debug", "onHideCustomView");
                            if (getX5CustomViewCallback(SystemPostActivity.this) != null) {
                                getX5CustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                                setX5CustomViewCallback(SystemPostActivity.this, null);
                            }
                            fl_all.setVisibility(View.VISIBLE);
                            frameFullVideoContent.removeAllViews();
                            frame_full_video.setVisibility(View.GONE);
                        }

                        @Override
                        public void onJsAlert(String url, String message, final JsResult result) {
                            // The dialog cannot be cancelled by touch or back, so the page's alert
                            // is settled by one of its two buttons.
                            AlertDialog.Builder builder = (new AlertDialog.Builder(getX5AlertContext(SystemPostActivity.this))).setTitle("提示").setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    result.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    result.confirm();
                                }
                            });
                            builder.setCancelable(false);
                            builder.create();
                            builder.show();
                        }

                        @Override
                        public void onPageFinished(String url) {
                            super.onPageFinished(url);
                            // Each finished page load runs loadWebContent, which injects the app
                            // scripts if the page has no QF object yet.
                            reloadPage(SystemPostActivity.this);

                        }

                        @Override
                        public void onPageStarted(String url, Bitmap bitmap) {
                            super.onPageStarted(url, bitmap);
                            try {
                                // A starting load clears the finished flag and disables the share
                                // button until loadWebContent enables it again.
                                setPageFinished(SystemPostActivity.this, false);
                                if (null != icon_share) {
                                    icon_share.setEnabled(false);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        @Override
                        public void onPermissionRequest(PermissionRequest permissionRequest) {
                            WebPermissionHelper.requestPermission(getX5PermissionContext(SystemPostActivity.this), new X5PermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int progress) {
                            super.onProgressChanged(progress);
                            // Progress goes to updateProgress, which moves the bar and reveals the
                            // bottom area at 100.
                            handlePageStatus(SystemPostActivity.this, progress);

                        }

                        @Override
                        public void onReceivedSslError(final SslErrorHandler handler, SslError error) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getX5SslContext(SystemPostActivity.this));
                            builder.setMessage("SSL证书验证失败");
                            // The only button cancels the load: a failed certificate is never
                            // passed.
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handler.cancel();
                                }
                            });
                            builder.create().show();

                        }


                        @Override
                        public void onReceivedTitle(String s) {
                            super.onReceivedTitle(s);
                        }


                        @Override
                        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                            Logger.error("Debug", "onShowCustomViewX5");

                            // The X5 video view is placed alone in the full-screen frame, and the
                            // normal frame is hidden.
                            setX5CustomViewCallback(SystemPostActivity.this, callback);
                            frameFullVideoContent.removeAllViews();

                            frameFullVideoContent.addView(view, 0);

                            frame_full_video.setVisibility(View.VISIBLE);
                            fl_all.setVisibility(View.GONE);
                        }


                    })
                    .setX5InterceptRequestClient(new InterceptRequestClient() {
                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                            // shouldInterceptRequest runs off the main thread, so the cookie sync
                            // is posted to the UI thread; the request is then offered to the
                            // offline resource manager, and a null result lets the web view fetch
                            // it normally.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.error("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                                    String url = "" + request.getUrl().toString();

                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            return OfflineResourceManager.INSTANCE.interceptX5Request(request);

                        }

                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            return null;
                        }
                    }));
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // A download URL is handed to any app that handles VIEW for it; when none
                    // resolves, nothing happens.
                    Logger.debug("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Same builder settings as the X5 branch, with the system web view's callback types.
            WebViewSettingUtil.setupSystemWebView(getIWebview().getWebView());
            getIWebview().setWebviewBuilderWithBuild(new WebviewBuilder()
                    .setAppCachePath(PathConfig.getWebCachePath())
                    .setUserAgent(ua)
                    .setCacheMode(WebCacheUtil.getCacheMode())
                    .setEventTag(eventTag)
                    .setLayerType(getDefaultLayerType())
                    .setLoadSessionId(true)
                    .setDatabaseEnabled(true)
                    .setOversea(AppInitUtils.isOverseaSite())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, threadId, 0, NetworkUtils.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, threadId, 0, NetworkUtils.dp2px(mContext, 50.0F)), "QFH5")
                    .addJavascriptInterface(jsInterface, "QFNewPost")
                    .setScrollListener(new WebScrollListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            if (t <= 1) {
                                setAtTop(SystemPostActivity.this, true);
                            } else {
                                setAtTop(SystemPostActivity.this, false);
                            }
                            ScrollEventManager.getInstance().onScrollChanged();
                        }
                    })
                    .setFileChooserCallback(new SystemFileChooserCallback() {
                        @Override
                        public boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
                            return showFileChooser(SystemPostActivity.this, callback, params);
                        }
                    })
                    .setUrlOverrideClient(new SystemUrlOverrideClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return handleUrlOverride(SystemPostActivity.this, url);

                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {

                            // Request-based URLs on the system web view go to
                            // afterShouldOverrideUrlLoading(WebResourceRequest).
                            return handleShouldOverrideUrl(SystemPostActivity.this, request);

                        }
                    })
                    .setChromeCallback(new SystemWebChromeCallback() {

                        @Override
                        public void onHideCustomView() {
                            super.onHideCustomView();
                            Logger.error("Debug", "onHideCustomView");
                            // The system path uses exitFullScreen, which also restores window
                            // flags, orientation and root padding.
                            exitFullScreen(SystemPostActivity.this);
                        }

                        @Override
                        public void onJsAlert(String url, String message, final android.webkit.JsResult result) {
                            AlertDialog.Builder builder = (new AlertDialog.Builder(getActivityContext(SystemPostActivity.this))).setTitle("提示").setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    result.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    result.confirm();
                                }
                            });
                            builder.setCancelable(false);
                            builder.create();
                            builder.show();

                        }

                        @Override
                        public void onPageFinished(String url) {
                            super.onPageFinished(url);
                            reloadPage(SystemPostActivity.this);

                        }

                        @Override
                        public void onPageStarted(String url, Bitmap bitmap) {
                            super.onPageStarted(url, bitmap);
                            try {
                                setPageFinished(SystemPostActivity.this, false);
                                if (null != icon_share) {
                                    icon_share.setEnabled(false);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        @Override
                        public void onPermissionRequest(android.webkit.PermissionRequest permissionRequest) {
                            WebPermissionHelper.requestPermission(getPermissionContext(SystemPostActivity.this), new SystemPermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int progress) {
                            super.onProgressChanged(progress);

                            handlePageStatus(SystemPostActivity.this, progress);

                        }

                        @Override
                        public void onReceivedSslError(final android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getLikeContext(SystemPostActivity.this));
                            builder.setMessage("SSL证书验证失败");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handler.cancel();
                                }
                            });
                            builder.create().show();

                        }

                        @Override
                        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                            super.onShowCustomView(view, callback);

                            Logger.error("Debug", "onShowCustomView");
                            setCustomViewCallback(SystemPostActivity.this, callback);
                            // The callback is stored before the view is shown so exitFullScreen
                            // can notify it later.
                            showCustomView(SystemPostActivity.this, view);
                        }
                    })
                    .setInterceptRequestClient(new SystemInterceptRequestClient() {

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "" + request.getUrl().toString();
                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            // Same flow as the X5 interceptor: cookie sync on the UI thread, then
                            // the offline resource manager decides the response.
                            return OfflineResourceManager.INSTANCE.interceptRequest(request);

                        }

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            return null;
                        }
                    })

            );
            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Logger.debug("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Long press checks the hit test result; an image or an image link opens the image
                // dialog with the thread id and title for sharing. Returning false leaves the
                // press unconsumed.
                if (WebTypeChecker.isX5(getWebView(SystemPostActivity.this))) {
                    com.tencent.smtt.sdk.WebView.HitTestResult result = getWebView(SystemPostActivity.this).getHitTestResult2X5();
                    Logger.debug("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    if (result.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE || result.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        getDialogHolder(SystemPostActivity.this).setShareOptions("" + getThreadId(SystemPostActivity.this), "" + getThreadTitle(SystemPostActivity.this), 0);
                        getDialogHolder(SystemPostActivity.this).showImageOptions(result.getExtra());

                    }

                } else {
                    WebView.HitTestResult result = getWebView(SystemPostActivity.this).getHitTestResult2();
                    Logger.debug("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        getDialogHolder(SystemPostActivity.this).setShareOptions("" + getThreadId(SystemPostActivity.this), "" + getThreadTitle(SystemPostActivity.this), 0);
                        getDialogHolder(SystemPostActivity.this).showImageOptions(result.getExtra());
                    }
                }


                return false;
            }
        });

        // The share sheet and the page-triggered shares take this view's drawing cache as the
        // share bitmap, so caching must be enabled.
        getIWebview().getIView().setDrawingCacheEnabled(true);
        // The first thread request is made only after the web view is fully set up.
        checkBaseSettingAndLoad();
    }

    private boolean shouldOverrideUrl(WebResourceRequest request) {
        // X5 request handler: tel: opens the dialer, the app's own scheme goes to
        // ChannelNavigator, other non-http schemes open any app that resolves them, and http(s)
        // URLs below Android 8.0 refetch the thread. E.g. "tel:123" returns true after starting
        // the dialer.
        Logger.e("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        if (url.startsWith("tel:")) {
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
            // Below Android 8.0 an http(s) link makes this screen fetch its thread again through
            // checkBaseSettingAndLoad.
            checkBaseSettingAndLoad();
        }

        // Below Android 8.0 the URL is handled here instead of by the web view
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    private boolean afterShouldOverrideUrlLoading(android.webkit.WebResourceRequest request) {
        // Same rules as shouldOverrideUrl, for the system web view's WebResourceRequest type: tel:
        // dials, the app scheme is routed in-app, other schemes open a resolving app, and http(s)
        // below API 26 refetches the thread.
        Logger.e("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            ChannelNavigator.openUrl(mContext, url, false);
            return true;
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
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
        } else if (Build.VERSION.SDK_INT < 26) {
            checkBaseSettingAndLoad();
        }
        // From API 26, an http(s) URL returns false and the web view loads it itself; a non-http
        // URL with no resolving app also falls through to this line.
        return Build.VERSION.SDK_INT < 26;
    }

    private boolean afterShouldOverrideUrlLoading(String arg) {
        // String-URL handler: it returns true for every URL, so the post web view does not
        // navigate on this path. http(s) links open in SystemWebviewActivity in a new task; other
        // schemes are handled as in the request variants.
        Logger.e("bbbbb", "" + arg);
        if (arg.startsWith("tel:")) {
            Uri uri = Uri.parse(arg);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);

        } else if (arg.startsWith(getString(R.string.app_name_pinyin))) {
            ChannelNavigator.openUrl(mContext, arg, false);
        }else if (arg.startsWith("http") || arg.startsWith("https")) {
            Intent intent = new Intent(mContext, SystemWebviewActivity.class);
            intent.putExtra("url", "" + arg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            try {
                if (!TextUtils.isEmpty(arg)) {
                    Uri uri = Uri.parse(arg);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }


        return true;
    }

    // ==================== 文件选择 ====================

    public final boolean openSystemFileChooser(android.webkit.ValueCallback<Uri[]> callback,
            WebChromeClient.FileChooserParams params) {
        // The system callback and params are handed to the photo dialog, which delivers the picked
        // files; returning true claims the request.
        Logger.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setSystemFileCallback(callback, params);
        photoDialog.show();
        return true;
    }

    public final boolean openX5FileChooser(ValueCallback<Uri[]> callback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        // X5 twin of openSystemFileChooser, using the X5 callback types.
        Logger.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setX5FileCallback(callback, params);
        photoDialog.show();
        return true;
    }

    // ==================== 视频全屏 ====================

    public final void showCustomView(View view) {
        // Enters full screen with the web view's video view: saves and clears rel_root's
        // fitsSystemWindows and padding, moves the view into the full-screen frame hidden until
        // FullVideoSizeEvent shows it, and sets the window full screen. Only X5 gets the extra
        // back arrow.
        if (WebTypeChecker.isX5(getIWebview())) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitFullScreen();
                }
            });
        }
        contentView = view;
        view.setVisibility(View.GONE);
        fitsSystemWindows = rel_root.getFitsSystemWindows();
        rootPaddingTop = rel_root.getPaddingTop();
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);
        view.setSystemUiVisibility(775);
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view);
        frame_full_video.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public final void exitFullScreen() {
        // Notifies the web view that the custom view is gone before its container is emptied, then
        // restores layout, portrait orientation and non-full-screen flags.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        contentView = null;
        rel_root.setFitsSystemWindows(fitsSystemWindows);
        rel_root.setPadding(0, rootPaddingTop, 0, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        fl_all.setVisibility(View.VISIBLE);
    }

    private void updateProgress(int progress) {
        try {
            // The debug fixed-address mode skips every progress change.
            if (!fixedAddressEnabled) {
                if (progressbar != null)
                    progressbar.setProgress(progress);

                // Reaching 100 hides the bar, reveals the bottom area and stops the refresh
                // spinner; any other value keeps the bar visible.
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

    private int getDefaultLayerType() {
        // -1 is passed to the builder when layer types are disabled in WebViewSettings; otherwise
        // hardware layers are requested.
        if (WebViewSettings.INSTANCE.isLayerTypeDisabled()) {
            return -1;
        }
        return View.LAYER_TYPE_HARDWARE;
    }

    /**
     * 基础配置齐全时直接加载页面，否则先拉取配置
     */
    public final void checkBaseSettingAndLoad() {
        // The cookie domain, cookie name and allowed domains are all needed before the thread
        // request; if any is missing, settings are fetched first. A failed fetch shows the failed
        // view with code 9999 and a retry that runs this method again.
        if (!TextUtils.isEmpty(BaseSettingUtils.getInstance().getCookieDomain())
                && !TextUtils.isEmpty(BaseSettingUtils.getInstance().getCookieName())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            loadPostData();
        } else {
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    if (success) {
                        try {
                            SystemPostActivity.callLoadWebPage(SystemPostActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (SystemPostActivity.getLoadingViewToCheck(SystemPostActivity.this) != null) {
                        SystemPostActivity.getLoadingViewToDismiss(SystemPostActivity.this).dismissLoadingView();
                        SystemPostActivity.getLoadingViewToFail(SystemPostActivity.this).showFailed(9999);
                        SystemPostActivity.getLoadingViewToRetry(SystemPostActivity.this)
                                .setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SystemPostActivity.retryCheckBaseSetting(SystemPostActivity.this);
                            }
                        });
                    }
                }
            });
        }
    }

    // 请求帖子页面HTML及参数并刷新底部操作栏
    private void loadPostData() {
        try {
            // The loading view is shown for the first request only; firstLoad is cleared right
            // after.
            if (firstLoad) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                firstLoad = false;
            }
            // The doctype setting is sent as 1 when non-zero and 0 otherwise.
            boolean doctype = BaseSettingUtils.getInstance().getDoctype() == 0 ? false : true;
            Map<String, String> params = new HashMap<>();
            params.put("screen-width", AppConfig.screenWidth);
            // Request parameters are the thread id, page, reply order, filter type, page size
            // type, doctype flag, default reply id and forumPageFlag, plus the screen width.
            ApiClient.getInstance().create(ForumService.class).getWebString(params, threadId, currentPage, replyOrder, filterType, pageSizeType, doctype ? 1 : 0, defaultPid, forumPageFlag).enqueue(new HttpCallback<BaseEntity<PostData>>() {
                @Override
                public void onAfter() {
                }

                @Override
                public void onFail(Call<BaseEntity<PostData>> call, Throwable t, int errorType) {
                    // Failure and non-zero ret both show the failed view with that code and a
                    // retry that goes through checkBaseSettingAndLoad.
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(errorType);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.loadInitialData(SystemPostActivity.this);
                            }
                        });

                    }
                }

                @Override
                public void onOtherRet(BaseEntity<PostData> obj, int ret) {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(ret);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.loadInitialData(SystemPostActivity.this);
                            }
                        });

                    }

                }

                @Override
                public void onSuc(final BaseEntity<PostData> obj) {
                    SystemPostActivity activity = SystemPostActivity.this;

                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    // An empty HTML string skips loading and the whole params pass; only the log
                    // and counter layout at the end of the handler run.
                    if (!TextUtils.isEmpty(obj.getData().getData())) {
                        // Without a web container there is nowhere to render, so the rest of this
                        // answer is skipped, the parameter pass, the final log and adjustCounterPositions.
                        if (webContainer == null) {
                            return;
                        }
                        String base = BaseSettingUtils.getInstance().getWebBaseUrl();
                        // Relative links in the HTML resolve against the base URL: the web base
                        // from settings, or host-or-IP plus "v5_0/" when that setting is empty.
                        if (TextUtils.isEmpty(base)) {
                            SystemPostActivity.getWebView(activity).loadDataWithBaseURL(IpHostManager.INSTANCE.getHostOrIp() + "v5_0/", "" + obj.getData().getData(), "text/html", "utf-8", null);
                        } else {
                            SystemPostActivity.getWebView(activity).loadDataWithBaseURL(base, "" + obj.getData().getData(), "text/html", "utf-8", null);
                        }

                        Params params = obj.getData().getParams();

                        SystemPostActivity.setRetweetEntity(activity, params.getRetweet());
                        // A deleted post hides the share icon, collect button and bottom row, and
                        // none of the fields below are refreshed from the params.
                        if (params.getIs_delete() == 1) {
                            icon_share.setVisibility(View.GONE);
                            rlCollect.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            rlCollect.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            // Server values replace the launch values, so later reads of threadId,
                            // fid and the author id use what the server returned.
                            SystemPostActivity.setThreadId(activity, params.getTid() + "");
                            SystemPostActivity.setForumId(activity, params.getFid());
                            SystemPostActivity.setIsAnonymous(activity, params.getIs_anonymous());
                            SystemPostActivity.getJsInterface(activity).setFid(SystemPostActivity.getForumId(activity));
                            SystemPostActivity.setAuthorId(activity, params.getTouid());
                            SystemPostActivity.getJsInterface(activity).setAuthorId(SystemPostActivity.getAuthorId(activity));
                            SystemPostActivity.getJsInterface(activity).setAnonymous(SystemPostActivity.getIsAnonymous(activity));
                            SystemPostActivity.getJsInterface(activity).setTid(params.getTid());
                            SystemPostActivity.setThreadTitle(activity, params.getThreadTitle());
                            SystemPostActivity.setIsPing(activity, params.getIsping());
                            SystemPostActivity.getLikeHelper(activity).setLikeStatus(SystemPostActivity.getIsPing(activity));
                            SystemPostActivity.setIsFavor(activity, params.getIsfavor());
                            SystemPostActivity.setShareUrl(activity, params.getSharelink());
                            SystemPostActivity.setShareImage(activity, params.getShareimg());
                            SystemPostActivity.setShareTitle(activity, params.getShareTitle());
                            SystemPostActivity.setShareContent(activity, params.getSharecontent());
                            SystemPostActivity.setWxParams(activity, params.getWxMiniProgram());
                            SystemPostActivity.setReplies(activity, params.getReplies() + "");
                            SystemPostActivity.setTotalReplies(activity, params.getTotalReplies());
                            SystemPostActivity.setTotalPage(activity, params.getTotalpages());
                            SystemPostActivity.setCanDelete(activity, params.getIs_can_del());
                            SystemPostActivity.setPackageId(activity, params.getPackage_id());
                            SystemPostActivity.setPackageStatus(activity, params.getPackage_status());
                            SystemPostActivity.setDirect(activity, params.getDirect());
                            SystemPostActivity.setForumUrl(activity, params.getAllow_edit_url());
                            SystemPostActivity.setAuthorName(activity, params.getAuthor());
                            SystemPostActivity.setSharePosterUrl(activity, params.getShare_poster_url());
                            SystemPostActivity.setIsHotPings(activity, params.getIs_hot_pings());
                            SystemPostActivity.setIsHidePoster(activity, params.getIs_hide_poster());
                            SystemPostActivity.setIsHidePosterContent(activity, params.getIs_hide_poster_content());

                            // A checked post always shows the share icon; an unchecked one shows
                            // it only when it has an edit URL.
                            if (params.getIfcheck() == 1) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else {
                                if (!TextUtils.isEmpty(SystemPostActivity.getForumUrl(activity))) {
                                    icon_share.setVisibility(View.VISIBLE);
                                } else {
                                    icon_share.setVisibility(View.GONE);
                                }
                            }
                            SystemPostActivity.saveReadHistory(activity, params);
                            // A reply count of 0 hides the badge; otherwise it shows formatCount
                            // text, e.g. 12345 becomes "1.2w".
                            if (SystemPostActivity.getReplyCount(activity) == 0) {
                                tv_reply_num.setVisibility(View.INVISIBLE);
                            } else {
                                tv_reply_num.setVisibility(View.VISIBLE);
                                tv_reply_num.setText(SystemPostActivity.formatCount(activity, String.valueOf(SystemPostActivity.getReplyCount(activity))));
                                SystemPostActivity.adjustCounterPositions(activity);
                            }
                            likeCount = params.getPingnum();
                            if (params.getPingnum() == 0) {
                                post_zan_num.setVisibility(View.GONE);
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(SystemPostActivity.formatCount(activity, "" + params.getPingnum()));
                                SystemPostActivity.adjustCounterPositions(activity);
                            }
                            Logger.e("Client_get_paramsEvent", "totalPages==>" + SystemPostActivity.getTotalPage(activity));
                            // 1 paints the tinted selected icon and 0 the unselected one; any
                            // other value leaves the icon as it was.
                            if (SystemPostActivity.getIsPing(activity) == 1) {//1赞过
                                likeIcon.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeIconContext(activity), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getLikeColorContext(activity))));
                            } else if (SystemPostActivity.getIsPing(activity) == 0) {
                                likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            // The label shows current/total, e.g. "1/4" for the first of four
                            // pages.
                            SystemPostActivity.setPageText(activity, SystemPostActivity.getTotalPage(activity), SystemPostActivity.getCurrentPage(activity));
                            if (SystemPostActivity.getCollectStatus(activity) == 1) {
                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getCollectIconContext(activity), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getCollectColorContext(activity))));
                            } else {
                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getUncollectIconContext(activity), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(SystemPostActivity.getUncollectColorContext(activity), R.color.color_666666)));
                            }
                            // The author id is also written to the local cache under "author_id".
                            LocalCacheManager.getInstance().putInt("author_id", SystemPostActivity.getAuthorId(activity));
                            // The share red point shows only when the viewer is logged in and is
                            // the author, the switch is on, it has not been seen before, and the
                            // post is not anonymous.
                            if (UserManager.getInstance().isLogin() && SystemPostActivity.getAuthorId(activity) == UserManager.getInstance().getUid() && BaseSettingUtils.getInstance().getShareRedPointSwitch() == 1 && !LocalCacheManager.getInstance().getBoolean("forum_has_show_share_red_point", false) && SystemPostActivity.getIsAnonymous(activity) == 0) {
                                imvShareNew.setVisibility(View.VISIBLE);
                            } else {
                                imvShareNew.setVisibility(View.GONE);
                            }
                            // Float-frame modes 1 and 2 both decide between the red packet icon
                            // and the share count; mode 0 falls to the else branch, which shows
                            // only the count.
                            if (SystemPostActivity.getShowFloatFrame(activity) != 0) {
                                if (SystemPostActivity.getShowFloatFrame(activity) == 2) {
                                    share_tip.setVisibility(View.GONE);
                                    // 分享数为空或为0时显示红包图标
                                    if (StringUtils.isEmpty(params.getShare_help_num()) || Integer.valueOf(params.getShare_help_num()).intValue() == 0) {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        post_share_num.setVisibility(View.VISIBLE);
                                        imvRedPacket.setVisibility(View.GONE);
                                        post_share_num.setText(SystemPostActivity.formatCount(activity, params.getShare_help_num()));
                                    }
                                } else if (SystemPostActivity.getShowFloatFrame(activity) == 1) {
                                    // The share tip appears at most once per process and only
                                    // while red packets are not closed; it hides itself after 5 s
                                    // through handler.
                                    if (!hasShowShareIcon && BaseSettingUtils.getInstance().getCloseRedPacket() == 0) {
                                        share_tip.setVisibility(View.VISIBLE);
                                        share_tip.setText("分享领红包");
                                        SystemPostActivity.getHandler(activity).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                share_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000L);
                                        hasShowShareIcon = true;
                                    } else {
                                        share_tip.setVisibility(View.GONE);
                                    }

                                    if (StringUtils.isEmpty(params.getShare_help_num()) || Integer.valueOf(params.getShare_help_num()).intValue() == 0) {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        post_share_num.setVisibility(View.VISIBLE);
                                        imvRedPacket.setVisibility(View.GONE);
                                        post_share_num.setText(SystemPostActivity.formatCount(activity, params.getShare_help_num()));
                                    }
                                }
                            } else {
                                imvRedPacket.setVisibility(View.GONE);
                                if (StringUtils.isEmpty(params.getShare_help_num()) || Integer.valueOf(params.getShare_help_num()).intValue() == 0) {
                                    post_share_num.setVisibility(View.GONE);
                                } else {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    post_share_num.setText(SystemPostActivity.formatCount(activity, params.getShare_help_num()));
                                }
                                share_tip.setVisibility(View.GONE);
                            }
                            // package_open 1 sets isPackageOpen; any other value clears it.
                            if (params.package_open == 1) {
                                isPackageOpen = true;
                            } else {
                                isPackageOpen = false;
                            }
                            // The menu is locked only for an unchecked post that has an edit URL;
                            // a checked post or one without a URL sets it false.
                            if (params.getIfcheck() == 0) {
                                if (!TextUtils.isEmpty(SystemPostActivity.getForumUrl(activity))) {
                                    SystemPostActivity.setMenuLocked(activity, true);
                                } else {
                                    SystemPostActivity.setMenuLocked(activity, false);
                                }
                            } else {
                                SystemPostActivity.setMenuLocked(activity, false);
                            }
                            // The share menu is rebuilt here because its options depend on
                            // isMenuLocked, which was just set.
                            SystemPostActivity.initShareDialog(activity);
                            // With red packets enabled, the bottom widget gets the float-frame
                            // settings and, when present, the reply task info.
                            if (BaseSettingUtils.getInstance().getCloseRedPacket() == 0) {
                                postBottomRedPacket.setFloatFrame(params.getShow_float_frame(), params.getFloat_frame_icon(), params.getFloat_frame_direct());
                                if (params.getTask_reply_info() != null) {
                                    postBottomRedPacket.bindTaskReplyInfo(params.getTask_reply_info());
                                    postBottomRedPacket.refreshTaskReply(params.getTask_reply_info());
                                    // The praise tip appears when the task allows likes, the share
                                    // tip is not visible and it has not been shown in this
                                    // process; it hides after 5 s.
                                    if (params.getTask_reply_info().ping_open == 1 && share_tip.getVisibility() != View.VISIBLE && !hasShowPraise) {
                                        praise_tip.setText("点赞有礼");
                                        praise_tip.setVisibility(View.VISIBLE);
                                        SystemPostActivity.getHandler(activity).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                praise_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000L);
                                        hasShowPraise = true;
                                    } else {
                                        praise_tip.setVisibility(View.GONE);
                                    }

                                }

                            }
                            try {
                                // Records the visit with type 1, the thread id and fid; a
                                // non-numeric thread id throws and is only logged.
                                BrowseRecorder.getInstance().record(1, Integer.valueOf(SystemPostActivity.getThreadId(activity)), SystemPostActivity.getForumId(activity));
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            // allow_like 1 shows the like button and any other value hides it.
                            if (params.getAllow_like() == 1) {
                                rl_forum_detail_like.setVisibility(View.VISIBLE);
                            } else {
                                rl_forum_detail_like.setVisibility(View.GONE);
                            }
                            // allow_reply 1 enables the comment box with the reply hint from
                            // settings or the default text; otherwise the comment button is hidden
                            // and the box shows the closed hint and is disabled.
                            if (params.getAllow_reply() == 1) {
                                post_comment.setVisibility(View.VISIBLE);
                                if (StringUtils.isEmpty(BaseSettingUtils.getInstance().getReplyHint())) {
                                    tvWriteComment.setText("说点什么吧...");
                                } else {
                                    tvWriteComment.setText(BaseSettingUtils.getInstance().getReplyHint());
                                }
                                llWriteComment.setEnabled(true);
                            } else {
                                post_comment.setVisibility(View.GONE);
                                tvWriteComment.setText(BaseSettingUtils.getInstance().getReplyClosedHint());
                                llWriteComment.setEnabled(false);
                            }
                        }
                        // Runs for deleted posts too: the bottom share button follows the same
                        // checked-or-edit-URL rule as the top share icon.
                        if (params.getIfcheck() == 1) {
                            post_share.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(SystemPostActivity.getForumUrl(activity))) {
                                post_share.setVisibility(View.VISIBLE);
                            } else {
                                post_share.setVisibility(View.GONE);
                            }
                        }

                    }
                    Logger.e("onResponse", obj.getData().getData() + "");
                    // Repositions the badges after the counts above may have changed their text
                    // widths.
                    SystemPostActivity.adjustCounterPositions(activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadWebContent() {
        // Debug builds inject the console script first.
        if (DebugUtils.isDebug()) {
            JsExecutor.execute(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }

        // Logs a visit with the user id, thread id, title and channel id; onDestroy sends the
        // matching leave entry with the stay time.
        PrineVoProviders.getProvider().newsInfoVisitV2("" + String.valueOf(UserManager.getInstance().getUid()), "" + threadId, "" + threadTitle, "", "0", "" + ChannelNavigator.getChannelId(), 0, "4", "", "", "");
        try {
            if (WebTypeChecker.isX5(getIWebview())) {
                // When typeof QF is already "function" nothing is injected, and the toComment
                // reply opening below does not run either.
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        if (!"true".equals(value)) {
                            // The page has no QF object yet, so the app scripts are injected one after another
                            Logger.log("");
                            // The video, wap and general scripts are injected one after another,
                            // each started from the previous one's callback, so later scripts can
                            // rely on earlier ones; the last step opens the reply list when
                            // isEditable is set.
                            JsExecutor.executeWithCallback(SystemPostActivity.getWebView(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(SystemPostActivity.getVideoJsContext(SystemPostActivity.this)), null, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsExecutor.executeWithCallback(SystemPostActivity.getWebView(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(SystemPostActivity.getWapJsContext(SystemPostActivity.this)), null, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsExecutor.executeWithCallback(SystemPostActivity.getWebView(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(SystemPostActivity.getJsContext(SystemPostActivity.this)), null, new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    JsExecutor.executeWithCallback(SystemPostActivity.getWebView(SystemPostActivity.this), "", null, new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            if (SystemPostActivity.getReplyMode(SystemPostActivity.this)) {
                                                                SystemPostActivity.setReplyMode(SystemPostActivity.this, false);
                                                                JsExecutor.execute(SystemPostActivity.getWebView(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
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
                // System web view twin of the X5 chain above, with the same order of scripts and
                // the same reply step at the end.
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            // The page has no QF object yet, so the app scripts are injected one after another
                            Logger.log("");
                            JsExecutor.executeWithCallback(SystemPostActivity.getWebView(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(SystemPostActivity.getVideoJsContextWebView(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsExecutor.executeWithCallback(SystemPostActivity.getWebView(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(SystemPostActivity.getWapJsContextWebView(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsExecutor.executeWithCallback(SystemPostActivity.getWebView(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(SystemPostActivity.getJsContextWebView(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    JsExecutor.executeWithCallback(SystemPostActivity.getWebView(SystemPostActivity.this), "", new android.webkit.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            if (SystemPostActivity.getReplyMode(SystemPostActivity.this)) {
                                                                SystemPostActivity.setReplyMode(SystemPostActivity.this, false);
                                                                JsExecutor.execute(SystemPostActivity.getWebView(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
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

            // Whatever the script state, the spinner stops, sharing is enabled again and the task
            // progress ring is bound to this thread.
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

    /**
     * 重置分页状态
     */
    private void resetPagingState() {
        // Restores the paging fields to their starting values: order 0, page size type 2, filter
        // 0, page 1 of 1.
        replyOrder = 0;
        pageSizeType = 2;
        filterType = 0;
        currentPage = 1;
        totalPage = 1;
    }

    public final void setPageText(int maxPage, int currentPage) {
        // The label reads current/max, e.g. setPageText(7, 2) shows "2/7".
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(currentPage + "/" + maxPage);
        tvPage.setVisibility(View.VISIBLE);
    }

    /**
     * 按每页10条计算页数，0条时为1页
     */
    public final int getPageCount(int total) {
        // Full pages plus one partial page: 25 replies give 25 / 10 = 2, and 25 % 10 = 5 adds 1,
        // so 3 pages; 30 replies give exactly 3.
        int extraPage = 1;
        if (total == 0) {
            return 1;
        }
        return total / 10 + (total % 10 <= 0 ? 0 : extraPage);
    }

    // ==================== 保存/记录 ====================

    public final void saveScrollY() {
        // Keeps one saved scroll offset per thread: inserts a row (with 1 as its last value) the
        // first time and updates the offset afterwards. threadId must be numeric here.
        ForumViewStateEntity forumViewStateEntity = ForumViewStateHelper.getForumViewState(Integer.parseInt(threadId));
        if (forumViewStateEntity == null) {
            ForumViewStateHelper.insertForumViewState(Integer.parseInt(threadId), getIWebview().getScrollY2(), 1);
        } else {
            forumViewStateEntity.setScrollY(getIWebview().getScrollY2());
            ForumViewStateDao.getInstance().update(forumViewStateEntity);
        }
    }

    public final int readSavedScrollY() {
        ForumViewStateEntity forumViewStateEntity = ForumViewStateHelper.getForumViewState(Integer.parseInt(threadId));
        // Returns 0 when nothing was saved for this thread.
        return forumViewStateEntity == null ? 0 : forumViewStateEntity.getScrollY();
    }

    public final void setRefreshEnabled(boolean enable) {
        // Guarded because the bound refresh layout may be null if the views were never bound.
        if (this.swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    public final void adjustCounterPositions() {
        // Each badge is placed after the next layout pass, when widths are known, and each
        // listener removes itself so it runs once. With imvComment's right edge at 200 px and a 44
        // px badge, x = 200 - 20 = 180, and the badge is lifted by a quarter of its height.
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

    // ==================== 工具 ====================

    /**
     * 数字格式化，万以上显示为 x.xw
     */
    public final String formatCount(String count) {
        try {
            // Counts of 10000 or more get one decimal and a "w" suffix: 12345 gives 1.2345, shown
            // as "1.2w"; 9999 stays "9999". Text that is not an integer is returned unchanged.
            int parseInt = Integer.parseInt(count);
            if (parseInt >= 10000) {
                return String.format("%.1f", Float.valueOf(parseInt / 10000.0F)) + "w";
            }
            return "" + parseInt;
        } catch (Exception e) {
            e.printStackTrace();
            return count;
        }
    }

    /**
     * 从URL中提取主机名
     */
    public final String getUrlHost(String urlString) {
        String host;
        try {
            // Returns "" for a malformed URL instead of throwing.
            host = new URL(urlString).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            host = "";
        }
        return host;
    }

    /**
     * 获取楼主标签
     */
    public final String getLandlordLabel() {
        // floorNumber "3" gives "楼主(3)"; empty or null gives "楼主".
        return !TextUtils.isEmpty(floorNumber) ? "楼主(" + floorNumber + ")" : "楼主";
    }

    /**
     * 获取回复对象名
     */
    public final String getReplyName() {
        // Falls back to threadTitle when shareTitle is empty.
        return TextUtils.isEmpty(shareTitle) ? threadTitle : shareTitle;
    }

    public final void saveReadHistory(Params params) {
        // The MMKV flag not_save_read_history turns recording off; otherwise the thread is saved
        // with type 1 and a like count of -1.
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

    // ==================== 回复 ====================

    public final void onReplyClick() {
        // Gate order: fast double click, login, loaded thread (fid not 0), phone binding, face
        // check; only then is the reply box opened with parent "0", the landlord label and the
        // author id as data.
        if (isFastDoubleClick()) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            if (fid == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            isFirstLoad = false;
            if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            openReplyEditor("0", "回复 ", getLandlordLabel(), "" + userId, null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Fetches whether anonymous replies are open for this forum and thread, then shows the reply
     * box from onAfter. The outcome handlers set hideUser: 2 when anonymity is open with the
     * button preselected, 1 when open, 0 when closed or on failure.
     */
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
        service.getHasOpenAnonymous(params).enqueue(new HttpCallback<BaseEntity<CheckAnonymous>>() {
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
                // No config enables emoji, @ and attachments with attach 3; a JSON config turns
                // each one on or off by its emoji, at and section flags.
                if (TextUtils.isEmpty(conf)) {
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).at = 1;
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach = 3;
                } else {
                    JSONObject jsonObject = JSON.parseObject(conf);
                    if (jsonObject.getBooleanValue("emoji")) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).emoticon = 0;
                    }
                    if (jsonObject.getBooleanValue("at")) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).at = 1;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).at = 0;
                    }
                    if (jsonObject.getBooleanValue("section")) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach = 1;
                    } else {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach = 0;
                    }

                    String textPlaceholder = jsonObject.getString("textPlaceholder");
                    // A textPlaceholder overrides the title, e.g. "回复abc" gives the prefix "回复给"
                    // and the suffix "abc".
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_pre = "回复给";
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_after = textPlaceholder.replace("回复","");
                    }
                }

                SystemPostActivity.getReplyConfig(SystemPostActivity.this).filter_type = 0;
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).callBackName = "";
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).position = 1;
                // The fragment is shown only while the fragment manager is alive, since the
                // request may finish after the activity is torn down.
                if (!getSupportFragmentManager().isDestroyed()) {
                    SystemPostActivity.getJsReplyView(SystemPostActivity.this).showReply(getSupportFragmentManager(), SystemPostActivity.getReplyConfig(SystemPostActivity.this), SystemPostActivity.getWebView(SystemPostActivity.this), true, imagePosition, SystemPostActivity.getForumId(SystemPostActivity.this), Integer.parseInt(SystemPostActivity.getThreadId(SystemPostActivity.this)), title, SystemPostActivity.getPageIndex(SystemPostActivity.this) + "", data, SystemPostActivity.getThreadTitle(SystemPostActivity.this), extraParams, true, SystemPostActivity.getRetweetEntity(SystemPostActivity.this));
                }
            }

            @Override
            public void onFail(Call<BaseEntity<CheckAnonymous>> call, Throwable t, int errType) {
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

    public final void togglePostLike(final String callback) {
        // Returns at once while a like or follow request is running; the same flag guards both.
        if (followInProgress) {
            return;
        }
        // The request action is 0 (unlike) when likeStatus is 1 and 1 (like) otherwise.
        final int actionType = likeStatus == 1 ? 0 : 1;

        followInProgress = true;

        ApiClient.getInstance().create(ForumService.class).requestPingForum(actionType, userId + "", threadId + "", threadTitle, 3).enqueue(new HttpCallback<BaseEntity<ThumbsUpEntity>>() {
            @Override
            public void onAfter() {
                SystemPostActivity.setFollowInProgress(SystemPostActivity.this, false);
            }

            @Override
            public void onSuc(BaseEntity<ThumbsUpEntity> data) {
                final String suUserId = UserManager.getInstance().getUid() + "";
                final String uc_key = UserManager.getInstance().getUcKey() + "";
                String uc_auth = UserManager.getInstance().getUcAuth() + "";

                // Other screens learn of the change through the bus; the event's like flag is
                // taken before likeStatus flips below.
                PaiPostLikeEvent event = new PaiPostLikeEvent();
                event.setFid(Integer.valueOf(SystemPostActivity.getThreadId(SystemPostActivity.this)));
                event.setLike(SystemPostActivity.getLikeStatus(SystemPostActivity.this) == 0);
                MyApplication.getBus().post(event);
                if (SystemPostActivity.getLikeStatus(SystemPostActivity.this) == 0) {
                    // The count is kept as a number: the label may read "1.2w".
                    int dz_num = likeCount;
                    post_zan_num.setVisibility(View.VISIBLE);
                    dz_num = dz_num + 1;
                    likeCount = dz_num;
                    post_zan_num.setText(SystemPostActivity.formatCount(SystemPostActivity.this, String.valueOf(dz_num)));
                } else {
                    // Unliking moves it down by one and stores no less than 0; a result of 0 or
                    // below hides and clears the badge.
                    int dz_num = likeCount - 1;
                    likeCount = Math.max(dz_num, 0);
                    if (dz_num <= 0) {
                        post_zan_num.setVisibility(View.GONE);
                        post_zan_num.setText("");
                    } else {
                        post_zan_num.setVisibility(View.VISIBLE);
                        post_zan_num.setText(SystemPostActivity.formatCount(SystemPostActivity.this, String.valueOf(dz_num)));
                    }
                }
                SystemPostActivity.adjustCounterPositions(SystemPostActivity.this);
                if (SystemPostActivity.isLikeFromPage(SystemPostActivity.this)) {
                    // A like from the page: the icon follows the new state (not yet stored here).
                    if (SystemPostActivity.getLikeStatus(SystemPostActivity.this) == 0) {
                        likeIcon.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeDrawableContext(SystemPostActivity.this), net.duohuo.magapp.dzrw.R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getLikeColorContext(SystemPostActivity.this))));
                    } else {
                        likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                    }
                    // The page's callback gets the uid as a number and the uc key and auth as
                    // quoted strings.
                    JsExecutor.execute(SystemPostActivity.getWebView(SystemPostActivity.this), callback + "(" + suUserId + ",\"" + uc_key + "\",\"" + uc_auth + "\");");
                }else {
                    // A native like tells the page through client_ping_thread with the same three
                    // values.
                    SystemPostActivity.getWebView(SystemPostActivity.this).loadUrl("javascript:client_ping_thread(" + suUserId + ",\"" + uc_key + "\",\"" + uc_auth+"\")");
                }
                // likeStatus flips only after the page was told, so the checks above still see the
                // state from before the request.
                if (SystemPostActivity.getLikeStatus(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setLikeStatus(SystemPostActivity.this, 1);
                } else {
                    SystemPostActivity.setLikeStatus(SystemPostActivity.this, 0);
                }


                SystemPostActivity.getShareHelper(SystemPostActivity.this).setLikeState(SystemPostActivity.getLikeStatus(SystemPostActivity.this));
                if (actionType == 1) {
                    PrineVoProviders.getProvider().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), SystemPostActivity.getThreadId(SystemPostActivity.this), SystemPostActivity.getThreadTitle(SystemPostActivity.this), 1, "4");
                }else {
                    PrineVoProviders.getProvider().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), SystemPostActivity.getThreadId(SystemPostActivity.this), SystemPostActivity.getThreadTitle(SystemPostActivity.this), 2, "4");
                }

                // Task rewards are shown only for a like that returned task info.
                if (actionType == 1 && data.getData()!=null && data.getData().task_info!=null) {
                    postBottomRedPacket.setTaskInfo(data.getData().task_info);
                    postBottomRedPacket.showTaskInfo(data.getData().task_info);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ThumbsUpEntity> data, int ret) {
                // On a non-zero ret the icon and the share sheet's like state are reset to the
                // stored likeStatus, replacing what the tap animation painted.
                SystemPostActivity.getShareHelper(SystemPostActivity.this).setLikeState(SystemPostActivity.getLikeStatus(SystemPostActivity.this));
                if (SystemPostActivity.getLikeStatus(SystemPostActivity.this) == 0) {
                    likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                } else {
                    likeIcon.setImageDrawable(DrawableTintUtil.tint(
                            ContextCompat.getDrawable(SystemPostActivity.getLikeIconContext(SystemPostActivity.this),
                                    R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getLikeColorContextOnError(SystemPostActivity.this))));
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int errType) {
                // A failed request only syncs the share sheet's like state and releases the guard;
                // the icon is left as the animation painted it.
                SystemPostActivity.getShareHelper(SystemPostActivity.this).setLikeState(SystemPostActivity.getLikeStatus(SystemPostActivity.this));
                SystemPostActivity.setFollowInProgress(SystemPostActivity.this, false);
            }
        });
    }

    // ==================== 收藏 ====================

    public final void requestCollect(int tid, int collectType) {
        // Sends the collect request; on success the local state flips from its current value, not
        // from collectType, then the icon, toast and analytics follow. Failures leave the state
        // and icon unchanged.
        ApiClient.getInstance().create(ForumService.class).requestCollectThreadNew(tid, collectType)
                .enqueue(new HttpCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {
                if (!SystemPostActivity.this.isFinishing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int errType) {}

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> entity, int ret) {}

            @Override
            public void onSuc(BaseEntity<CollectResponse> entity) {
                if (collectStatus == 0) {
                    collectStatus = 1;
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                            R.mipmap.ic_forum_collection_selected),
                            ConfigHelper.getColorMainInt(mContext)));
                    CollectToastUtil.INSTANCE.showCollectToast(entity.getData().getFavorite(), tid, 2);
                    InfoInterActUtils.getInstance()
                            .newsInfoCollectV2("" + UserManager.getInstance().getUid(), "" + tid,
                            SystemPostActivity.getThreadTitle(SystemPostActivity.this), "4", true);
                } else {
                    collectStatus = 0;
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                            R.mipmap.ic_forum_collection_unselected),
                            ContextCompat.getColor(mContext, R.color.color_666666)));
                    Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    InfoInterActUtils.getInstance()
                            .newsInfoCollectV2("" + UserManager.getInstance().getUid(), "" + tid,
                            SystemPostActivity.getThreadTitle(SystemPostActivity.this), "4", false);
                }
            }
        });
    }

    public final void showProgressDialog(String message) {
        // Each call creates a new dialog and replaces progressDialog, so later dismiss calls close
        // the newest one.
        if (ProgressDialogFactory.useSystemStyle()) {
            progressDialog = ProgressDialog.show(mContext, null, message);
        } else {
            progressDialog = ProgressDialog.show(mContext, null, message);
        }
    }

    public boolean isFastDoubleClick() {
        // True when less than or equal to 1000 ms passed since the previous call; every call
        // stores its own time. Taps at 0, 800 and 1900 ms: the second is blocked (800 ms), the
        // third passes (1100 ms).
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000;
    }

    public void showShareDialog() {
        // A fid of 0 means the thread has not loaded, so sharing waits with a toast.
        if (fid == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if(shareHelper==null){
                initShareDialog();
            }
            // The title comes from getReplyName and the app link is the thread-share URL from
            // UrlBuilder with the thread id appended.
            shareEntity = new ShareEntity("" + threadId,
                    "" + getReplyName(), "" + shareUrl,
                    "" + shareDescription,
                    "" + shareImage, 0, favoriteCount,
                    likeCount, shareType, "" + forumTitle,
                    UrlBuilder.getUrl(UrlBuilder.KEY_THREAD_SHARE) + (threadId),
                    mContent, wxParams);

            // The local entity carries the page state: reverse order when replyOrder is 1, default
            // filter when filterType is 0.
            LocalShareEntity localShareEntity = new LocalShareEntity("" + threadId,
                    "" + shareUrl, 0, fid, favoriteCount, likeCount, "" + mForumUrl, currentPage3, userId,
                    replyOrder == 1, filterType == 0, null);
            localShareEntity.settTitle( getReplyName());
            // The sheet's collect item starts from the post's collect state.
            localShareEntity.setIsCollect(collectStatus);


            // With isMenuLocked set, the share sheet is opened through the extras variant with
            // both flags true; otherwise the plain variant is used. Both take the current drawing
            // cache of the web view.
            if (isMenuLocked) {
                shareHelper.showWithExtras(true, true, shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            } else {
                shareHelper.show(shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCustomShare() {
        // Opens the same sheet as showShareDialog.
        showShareDialog();
    }

    public final void showShare() {
        // Same wait rule as showShareDialog; this variant uses the bottom share dialog with the
        // thread title and the retweet entity.
        if (fid == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (bottomDialog == null)
                bottomDialog = new BottomShareDialog(mContext, 1);
            shareEntity = new ShareEntity("" + threadId,
                    "" + threadTitle, "" + shareUrl,
                    "" + shareDescription,
                    "" + shareImage, 0, favoriteCount,
                    likeCount, shareType, "" + forumTitle,
                    UrlBuilder.getUrl(UrlBuilder.KEY_THREAD_SHARE) + (threadId),
                    mContent, wxParams);
            bottomDialog.show(shareEntity, paiPublishEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadShareWeb(String imagePath) {
        // The poster view receives the image path, the last built share entity and posterMode ==
        // 1.
        NewSharePosterView poster = new NewSharePosterView();
        poster.setData(imagePath, shareEntity,posterMode == 1);
        poster.show(SystemPostActivity.this);
    }

    /**
     * 触发截图
     */
    public final void generatePoster(final WebView webView) {
        // The helper is built on the first call with that call's web view, auto scroll and 10
        // segments; later calls restart the same helper.
        if (helper == null) {
            helper = new LongScreenshotHelper.Builder(this)
                    .setWebView(webView)
                    .setAutoScroll(true)
                    .setSegmentCount(10)
                    .setCallback(new CaptureCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap, boolean b) {
                            pbPoster.setVisibility(View.GONE);
                            onBitmapLoaded(SystemPostActivity.this, bitmap);
                            Logger.e("cost_time_pic_merg", System.currentTimeMillis() + "");
                            // After a successful capture the bitmap goes to onBitmapLoaded and the
                            // web view scrolls back to the top.
                            webView.scrollTo(0, 0);
                        }

                        @Override
                        public void onFail(int i, String s) {
                            pbPoster.setVisibility(View.GONE);
                            new StringBuilder().append("onFail = ").append(s);
                        }
                    })
                    .build();
        }
        helper.start();

    }

    public final void onBitmapLoaded(Bitmap bitmap) {

    }

    /**
     * 开启截图截图分享
     */
    public final void startScreenShotListen() {
        // A new listener instance is created on each call, but listening starts only while none is
        // already active, as tracked by isResourcePending.
        screenShotListener = ScreenShotListenManager.newInstance(mContext);
        //初始化截屏监听
        if (!isResourcePending) {
            if (screenShotListener != null) {
                screenShotListener.setListener(new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {
                        // A forum id of 0 means the thread has not loaded yet, so a screenshot
                        // taken then only shows a wait toast.
                        if (getForumId(SystemPostActivity.this) == 0) {
                            Toast.makeText((getActivityContext(SystemPostActivity.this)), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        ShareEntity shareEntity = new ShareEntity("" + getThreadId(SystemPostActivity.this),
                                "" + getThreadTitle(SystemPostActivity.this),
                                "" + getShareUrl(SystemPostActivity.this),
                                "" + getShareDescription(SystemPostActivity.this),
                                "" + getShareImage(SystemPostActivity.this), 0,
                                getFavoriteCount(SystemPostActivity.this),
                                getLikeCount(SystemPostActivity.this),
                                getShareType(SystemPostActivity.this),
                                "" + getThreadId(SystemPostActivity.this),
                                UrlBuilder.getUrl(UrlBuilder.KEY_THREAD_SHARE) + getThreadId(SystemPostActivity.this),
                                getContent(SystemPostActivity.this),
                                getWxParams(SystemPostActivity.this));

                        // The crop-and-share dialog is shown on whatever activity is on top when
                        // the screenshot is detected.
                        new CropScreenShareDialog().show((BaseActivity) ActivityUtils.getTopActivity(),imagePath,shareEntity);
                    }
                });

                screenShotListener.startListen();
                isResourcePending = true;
            }
        }

    }

    /**
     * 停止截图分享监听
     */
    public void stopScreenShotListen() {
        // Stops only an active listener and clears the flag so it can be started again.
        if (isResourcePending && screenShotListener != null) {
            screenShotListener.stopListen();
            isResourcePending = false;
        }
    }

    public final void jumpRewardPage() {
        // Asks the page to open its reward flow; OpenRewardEvent has no tag check, so every open
        // thread screen does this.
        getIWebview().loadUrl("javascript:client_reward_jump()");
    }

    @Deprecated
    public void onEvent(RefreshEvent refresh) {
    }

    public void onEvent(LoginEvent loginEvent) { //登录
        Logger.e("onEvent", "收到LoginEvent");
        // After logout from this screen or destroy, webContainer is null and no reload is done, but
        // the red packet refresh is still queued for the next resume.
        if (webContainer != null) {
            // Paging is reset and the scroll offset saved before the thread is fetched again for
            // the new login.
            resetPagingState();
            saveScrollY();
            checkBaseSettingAndLoad();
        }
        isNeedLoginRefresh = true;
    }

    public void onEvent(WebviewLoginEvent webviewLoginEvent) {
        // Only a still-logged-out user gets an answer: the page's function receives 0 and an error
        // object; a successful login gets no callback here.
        if (!webviewLoginEvent.getTag().equals(eventTag)) {
            return;
        }
        Logger.e("onEvent", "收到WebviewLoginEvent");
        if (webContainer != null && !UserManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(webviewLoginEvent.getFunctionName())) {
                JSONObject innerObject = new JSONObject();
                innerObject.put("error", "登录失败");
                String callbackName = "javascript:" + webviewLoginEvent.getFunctionName() + "(0," + innerObject.toString() + ");";
                getIWebview().loadUrl(callbackName);
            }
        }
    }

    public void onEvent(QfH5_JumpBindMobileEvent bindMobileEvent) {
        // On success the page receives the user's uid, name, avatar, device id and phone with code
        // 1, and the thread is fetched again; on failure it receives code 0 and an error.
        if (!eventTag.equals(bindMobileEvent.getTag())){
            return;
        }
        JSONObject innerObject = new JSONObject();
        if (bindMobileEvent.isBindSuccess()) {
            Logger.e("QfH5_JumpBindMobileEvent","bind success");
            String uid = "" + UserManager.getInstance().getUid();
            String userName = "" +UserManager.getInstance().getUserName();
            String face = "" + UserManager.getInstance().getFaceUrl();
            String deviceId = "" + ChannelNavigator.getDeviceId();
            String phone = "" + UserManager.getInstance().getPhone();
            innerObject.put("uid", uid);
            innerObject.put("etUserName", userName);
            innerObject.put("face", face);
            innerObject.put("deviceid", deviceId);
            innerObject.put("phone", phone);
            JsCallbackHelper.callback(getIWebview(), 1, innerObject.toString(), bindMobileEvent.getFunctionName());
            checkBaseSettingAndLoad();
        } else {
            innerObject.put("error", "绑定手机失败");
            JsCallbackHelper.callback(getIWebview(), 0, innerObject.toString(), bindMobileEvent.getFunctionName());
            Logger.e("QfH5_JumpBindMobileEvent","bind fail");
        }

    }

    public void onEvent(OnCaptureEvent onCaptureEvent) { //扫一扫
        Logger.e("onCaptureEvent", "收到了onCaptureEvent" + onCaptureEvent.getContent());
        if (!eventTag.equals(onCaptureEvent.getTag())){
            return;
        }
        // Content equal to the sentinel string counts as a cancelled scan and is answered with
        // code 2; any other content goes back with code 1.
        if (!onCaptureEvent.getContent().equals("qianfan##1024")) {
            JSONObject innerObject2 = new JSONObject();
            innerObject2.put("content", onCaptureEvent.getContent());
            JsCallbackHelper.callback(getIWebview(), 1, innerObject2.toString(), onCaptureEvent.getFunctionName());
        } else {
            JSONObject innerObject2 = new JSONObject();
            innerObject2.put("error", "取消了扫一扫");
            JsCallbackHelper.callback(getIWebview(), 2, innerObject2.toString(), onCaptureEvent.getFunctionName());
        }

    }

    /**
     * Same gates as onReplyClick except the fast-click check; isFirstLoad is cleared before the
     * fid check.
     */
    public void onEvent(PaiSendReplyEvent paiSendReplyEvent) {
        if(!paiSendReplyEvent.getTag().equals(eventTag)){
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            isFirstLoad = false;
            if (fid == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) return;
            openReplyEditor("0", "回复 ", getLandlordLabel(), "" + userId, null,1,null);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public void onEvent(QfH5_AddressEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Answers the page's address request with the event's id and code 1.
        jsonObject.put("id", event.getId());
        JsCallbackHelper.callback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
    }

    public void onEvent(WebRewardListEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }

        Logger.debug("tester", "postActivity rewardlist");
        event.getTid();
        event.getPid();
        String type = event.getTypeHeader();

        Intent intent = new Intent(this, RankListActivity.class);
        // The rank list gets the thread id as a number, or 0 when it is empty, with type 1 and the
        // event's type header.
        intent.putExtra("tid", StringUtils.isEmpty(threadId) ? 0 : Integer.parseInt(threadId));
        intent.putExtra("type", 1);
        intent.putExtra("type_header", type);
        startActivity(intent);
    }

    public void onEvent(QfH5_RefreshEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        // A page refresh restarts paging at page 1 with default order, filter and page size, then
        // refetches.
        resetPagingState();
        checkBaseSettingAndLoad();
    }

    public void onEvent(PostRefreshEvent event) {
        // Untagged, so every open thread screen resets paging and refetches.
        resetPagingState();
        checkBaseSettingAndLoad();
    }

    public void onEvent(OpenRewardEvent event) {
        jumpRewardPage();
    }

    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        Logger.e("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        // One ShareHelper is built per event with the current share fields and the web view's
        // drawing cache as the bitmap; the platform number picks the target.
        com.qianfanyun.base.util.ShareHelper shareDialog = new com.qianfanyun.base.util.ShareHelper(mContext, getSupportFragmentManager(), threadId + "",
                getReplyName() + "", shareUrl + "", shareDescription + "", shareImage + "",
                0, shareType, wxParams, mContent);
        shareDialog.setShareBitmap(getIWebview().getIView().getDrawingCache());
        switch (event.getPlatform()) {
            case 1:
                shareDialog.shareToWechat();
                break;
            case 2:
                shareDialog.shareToWechatMoments();
                break;
            case 3:
                shareDialog.shareToQQ();
                break;
            case 4:
                shareDialog.shareToQZone();
                break;
            case 5:
                shareDialog.shareToWeibo();
                break;
            case 6:
                // Platform 6 shares to in-app friends with a freshly built ShareEntity.
                shareEntity = new ShareEntity(threadId + "", getReplyName() + "", shareUrl + "", shareDescription + "",
                        shareImage + "", 0, shareType, forumTitle);
                FriendShareUtils.shareToFriend(mContext, shareEntity);
                break;
            default:
                // Unknown platforms report an error with code 0 to the stored share callback, when
                // one exists.
                if (!StringUtils.isEmpty(shareFunctionName)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + "" + "分享平台错误，platforum:0不存在");
                    JsCallbackHelper.callback(getIWebview(), 0, jsonObject.toString(), shareFunctionName);
                }
        }
    }

    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // Nulls become "null" through the string concatenation, so these fields are never null
        // after this event.
        shareTitle = event.getTitle() + "";
        shareUrl = event.getUrl() + "";
        shareImage = event.getImage() + "";
        shareDescription = event.getDescription() + "";
        shareType = event.getShareType();
        this.forumTitle = event.getShareAppLink();
        this.fromNewJs = event.isFromNewJS();
        // shareFunctionName holds the JS callback name used to report share results; the success and
        // failure handlers do nothing while it is empty.
        this.shareFunctionName = event.getFunctionName();
        Logger.e("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + shareTitle +
                "; shareLink : " + shareUrl + ": sahreimg: " + shareImage + "; sharecontent: " +
                shareDescription + "; fromNewJs: " + fromNewJs + "; shareFunctionName: " + shareFunctionName);
    }

    public void onEvent(QfH5_SetTitleEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
    }

    public void onEvent(QfH5_ShareSuccessEvent event) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }
        if (webContainer != null) {
            // The result is posted to the page after 500 ms and only while the container exists;
            // the callback is skipped unless isFromNewJs reports true.
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", event.getPlatType());
                        if (SystemPostActivity.isFromNewJs(SystemPostActivity.this)) {
                            JsCallbackHelper.callback(SystemPostActivity.getWebView(SystemPostActivity.this), 1,
                                    jsonObject.toString(), SystemPostActivity.getShareFunctionName(SystemPostActivity.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    public void onEvent(QfH5_ShareFailedEvent event) {
        // Same shape as the success handler: delayed 500 ms, sent with code 0 only when fromNewJs
        // is set.
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }
        if (webContainer != null) {
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + event.getFailedReason());
                    if (SystemPostActivity.isFromNewJs(SystemPostActivity.this)) {
                        JsCallbackHelper.callback(SystemPostActivity.getWebView(SystemPostActivity.this), 0,
                                jsonObject.toString(), SystemPostActivity.getShareFunctionName(SystemPostActivity.this));
                    }
                }
            }, 500);
        }
    }

    /**
     * QfH5_HideMenuEvent   隐藏菜单
     *
     * @param event
     */

    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // Only type 2 changes anything: hideMenu 1 hides the share icon and collect button, other
        // values show them.
        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * QfH5_SetSharableEvent  隐藏菜单中分享
     *
     * @param event
     */

    public void onEvent(QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        Logger.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        // hide 1 hides the share entry in the web menu and other values show it; nothing changes
        // while webMenu is null.
        if (event.getHide() == 1) {
            Logger.e("webviewActivity", "QfH5_SetSharableEvent===>hide");
            if (webMenu != null) {
                webMenu.setShareHidden(true);
            }
        } else {
            Logger.e("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (webMenu != null) {
                webMenu.setShareHidden(false);
            }
        }
    }

    /**
     * QfH5_SetOutOpenEvent   隐藏菜单中外部打开
     *
     * @param event
     */

    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        Logger.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
        // hideOut 1 hides the open-outside entry and other values show it; nothing changes while
        // webMenu is null.
        if (event.getHideOut() == 1) {
            Logger.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            if (webMenu != null) {
                webMenu.setOutOpenHidden(true);
            }
        } else {
            Logger.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (webMenu != null) {
                webMenu.setOutOpenHidden(false);
            }
        }
    }

    /**
     * WebLikeEvent   点赞
     *
     * @param event
     */

    public void onEvent(WebLikeEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // isLikeFromPage is set before togglePostLike runs.
        isLikeFromPage = true;
        // The callback name plus "" turns a missing name into the text "null".
        togglePostLike(event.getJsCallbackName() + "");
    }

    public void onEvent(WebReplyEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // Same gates as the native reply path, minus login: loaded thread, phone binding, face
        // check.
        if (fid == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        String postName = event.getUserName();
        // A user label containing "楼主" adds "(楼主)" after the name shown in the reply title.
        if (!TextUtils.isEmpty(event.getUserLabel()) && event.getUserLabel().contains("楼主")) {
            postName = event.getUserName() + "(楼主)";
        }
        this.openReplyEditor(event.getPid(), "回复", postName, event.getContent(), null, 1, null);
        // isFirstLoad and pageSource are set so ForumReplySuccessEvent later sends this pid as the
        // parent of the new reply.
        isFirstLoad = true;
        pageSource = event.getPid();
    }

    /**
     * WebReportEvent   举报
     *
     * @param event
     */

    public void onEvent(WebReportEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // Logged-out users go to login first; both the thread id and the pid must be numeric for
        // the report call.
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        ReportUtils.report(mContext, Integer.valueOf(threadId), event.getReportType(), Integer.valueOf(event.getPid()));
    }

    public void onEvent(WebPageEvent event) {
        try {
            if (!event.getTag().equals(eventTag)) {
                return;
            }
            // The page from the event is taken only when it is within totalPage, so the label
            // never shows, for example, 5/3.
            if (event.getPage() <= totalPage) {
                currentPage = event.getPage();
            }
            if (tvPage != null) {
                tvPage.setText(currentPage + "/" + totalPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭页面，type 为 1 时先回到首页
     *
     * @param event
     */
    public void onEvent(WebCloseEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // Type 1 opens the main tabs in a new task before this screen finishes; any other type
        // only finishes.
        if (event.getType() == 1) {
            Intent intent = new Intent(SystemPostActivity.this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    public void onEvent(WebFollowEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // A followStatus of 1 means already followed, so the action is 0 (unfollow); anything else
        // follows with 1.
        int focusAction = 0;
        if (event.getFollowStatus() == 1) {
            focusAction = 0;
        } else {
            focusAction = 1;
        }
        // The shared guard with togglePostLike blocks a second follow or like while one is
        // running.
        if (followInProgress) {
            return;
        }
        try {
            followInProgress = true;
            if (focusAction == 1) {
                showProgressDialog("正在关注用户...");
            } else if (focusAction == 0) {
                showProgressDialog("正在取消关注用户...");
            }
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied to an effectively final local so the callback can use it.
        int finalFocusAction = focusAction;

        ApiClient.getInstance().create(UserService.class).followUser(userId + "", focusAction).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                try {
                    // The guard is cleared and the dialog dismissed on the UI thread whatever the
                    // outcome.
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemPostActivity.setFollowInProgress(SystemPostActivity.this, false);
                            if (!SystemPostActivity.this.isFinishing()
                                    && SystemPostActivity.getProgressDialog(SystemPostActivity.this) != null) {
                                SystemPostActivity.getProgressDialog(SystemPostActivity.this).dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<String> result) {
                // A ret of 0 calls the page's callback with the action, shows a toast, and for a
                // follow also triggers task 2.
                if (result.getRet() == 0) {
                    JsExecutor.execute(SystemPostActivity.getWebView(SystemPostActivity.this),
                            event.getCallbackName() + "(" + finalFocusAction + ");");
                    if (finalFocusAction == 1) {
                        Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                        TaskTriggerUtil.INSTANCE.trigger(SystemPostActivity.getActivityContext(SystemPostActivity.this), 2);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int isHandled) {
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errType) {
            }

        });
    }

    /**
     * 回复成功的回调
     *
     * @param event
     */
    public void onEvent(ForumReplySuccessEvent event) {

        // Matched against threadId instead of eventTag, so every open screen showing this thread
        // reacts to the reply.
        try {
            if (!event.getTag().equals(threadId)) {
                return;
            }
            TaskTriggerUtil.INSTANCE.trigger(mContext, 4);
            // The parent id is the pid targeted from the page while isFirstLoad is true, otherwise
            // "0" for a reply to the thread.
            String source = isFirstLoad ? pageSource : "0";
            mLoadUrl = event.getReplyContent() + "";
            // 把表情代码替换为 base64 图片
            Matcher matcher = Pattern.compile("\\[s:[0-9]+\\]").matcher(mLoadUrl);
            while (matcher.find()) {
                String expressionCode = matcher.group();
                Iterator<ExpressionClassification> iterator =
                        ExpressionDataManager.getInstance().getClassifications().iterator();
                while (iterator.hasNext()) {
                    for (EveryExpression expression : iterator.next().allExpression) {
                        if (expression.getName().equals(expressionCode)) {
                            String localSmilePath = expression.getLocalSmilePath();
                            String imgTag = "<img src='data:image/png;base64,"
                                    + Base64Util.bitmapToBase64(localSmilePath.startsWith(ExpressionDataManager.LOCAL_DIR)
                                    ? BitmapFactory.decodeFile(localSmilePath)
                                    : AssetBitmapUtil.getBitmap(mContext, localSmilePath))
                                    + "' width='24' height='24' />";
                            mLoadUrl = mLoadUrl.replace(expressionCode, imgTag).replace("\n", "").replace("\r", "");
                        }
                    }
                }
            }
            String uid = String.valueOf(UserManager.getInstance().getUid());
            String accessToken = UserManager.getInstance().getToken();
            String username = event.getReply_username() + "";
            String avatar = event.getReply_avatar() + "";
            String replyId = event.getPid() + "";

            // Every argument is JSON-quoted by toJsString, so quotes and backslashes in names or
            // content cannot break the call.
            String js = "javascript:client_comment_user(" + toJsString(source) + "," + toJsString(uid) + ","
                    + toJsString(accessToken) + "," + toJsString(mLoadUrl) + "," + toJsString(username) + ","
                    + toJsString(avatar) + "," + toJsString(replyId) + ")";
            {
                Logger.e("ForumReplySuccessEvent", "reply id: " + replyId);
                if (WebTypeChecker.isX5(getIWebview())) {
                    getIWebview().getX5WebView().evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Logger.e("onReceiveValue", "s==>" + s);
                        }
                    });
                } else {
                    getIWebview().getWebView().evaluateJavascript(js, new android.webkit.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Logger.e("onReceiveValue", "s==>" + s);
                        }
                    });
                }
                // 更新回复显示
                replyCount++;
                tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
                tv_reply_num.setVisibility(View.VISIBLE);
                adjustCounterPositions();
                // 并且改变页数
                int numOfReply = Integer.parseInt(replyNumText);
                numOfReply = numOfReply + 1;
                replyNumText = numOfReply + "";
                totalPage = getPageCount(numOfReply);
                setPageText(totalPage, currentPage);

                // Task rewards for the reply are shown one second later on the main handler.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (event.getTask_reply_info() != null) {
                            postBottomRedPacket.updateTaskInfo(event.getTask_reply_info());
                            postBottomRedPacket.showTaskInfo(event.getTask_reply_info());
                        }

                    }
                }, 1000);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JsOpenRedPacketEvent   红包网页端
     *
     * @param event
     */

    public void onEvent(JsOpenRedPacketEvent event) {
        try {
            // Untagged: every open thread screen answers with the event's object converted to
            // JSON, plus open and err, wrapped in a one-element array; event.open is also the
            // status code.
            JSONArray array = new JSONArray();
            JSONObject jsonObject;
            if (event.object != null) {
                jsonObject = (JSONObject) JSON.toJSON(event.object);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("open", event.open);
            jsonObject.put("err", event.err);

            array.add(jsonObject);
            JsCallbackHelper.callback(getIWebview(), event.open, array.toString(), event.getFunctionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onEvent(RedPacketEvent event) {

        if (!event.getTag().equals(eventTag)) {
            return;
        }

        // Only source 1 is handled here.
        if (event.getSource() != 1) {
            return;
        }
        // Type 1 with status 4 answers the page with the gold amount and content as desc; status 3
        // stores the order id, gold and description for PayResultEvent; type 2 reports the error
        // with code 2.
        if (event.getType() == 1) {
            if (event.getStatus() == 4) {
                try {
                    String msg = "";
                    String content = event.getData().getContent();
                    if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(content = event.getData().getContent())) {
                        msg = content;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", 0);
                    jsonObject.put("cash", 0);
                    jsonObject.put("gold", event.getGold());
                    jsonObject.put("desc", msg);
                    JsCallbackHelper.callback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (event.getStatus() == 3) {
                pageNo = event.getNum();
                density = event.getGold();
                rewardDesc = event.getDesc();
            }

        } else if (event.getType() == 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "" + event.getError());
            JsCallbackHelper.callback(getIWebview(), 2, jsonObject.toString(), event.getFunctionName());
        }
    }

    public void onEvent(TaskProgressEvent event) {
        TaskProgressManager.getInstance().bindProgress(circle_task_progress, threadId);
    }

    /**
     * 购买结果 event
     */
    public void onEvent(PayResultEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        // Result code 9000 with the saved order calls client_reward_success with the uid, name,
        // avatar, 2, the saved gold and description. Code 9000 for another order sends the order
        // id with code 1 after 200 ms; any other code sends the result text with that code as
        // status.
        if (event.getResultCode() == 9000 && pageNo == event.getOrderId()) {
            String javascript = "javascript:client_reward_success(" + UserManager.getInstance().getUid() + "," + toJsStringLiteral(UserManager.getInstance()
                    .getUserName()) + "," + toJsStringLiteral(UserManager.getInstance().getAvatar()) + ",2," + density + "," + toJsStringLiteral(rewardDesc) + ")";
            if (webContainer != null) {
                getIWebview().loadUrl(javascript);
            }
        } else if (event.getResultCode() == 9000) {
            HandlerUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject resultCodeData = new JSONObject();
                    resultCodeData.put("order_id", event.getOrderId());
                    JsCallbackHelper.callback(getWebView(SystemPostActivity.this), 1, resultCodeData.toString(),
                            event.getFunctionName());
                }
            }, 200);
        } else {
            JSONObject resultCodeData = new JSONObject();
            resultCodeData.put("error", event.getResultText());
            JsCallbackHelper.callback(getIWebview(), event.getResultCode(), resultCodeData.toString(),
                    event.getFunctionName());
        }
    }

    public void onEvent(RoundSettingEvent addTypeEvent) {
        // Stores the page's paging choices without reloading; the next thread request uses them.
        if (!addTypeEvent.getTag().equals(eventTag)) return;
        replyOrder = addTypeEvent.getCurrentRound();
        pageSizeType = addTypeEvent.getMaxRetry();
        filterType = addTypeEvent.getFilterType();
    }

    /**
     * 分享
     */
    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        try {
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传派完成
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        if (TextUtils.isEmpty(paiCallbackName)) return;
        // Reports the new item's id and the current uid with code 1.
        String id = "" + event.getSideId();
        String uid = "" + UserManager.getInstance().getUid();
        JSONObject resultCodeData = new JSONObject();
        resultCodeData.put("sid", id);
        resultCodeData.put("uid", uid);
        JsCallbackHelper.callback(getIWebview(), 1, resultCodeData.toString(), paiCallbackName);
        Logger.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    /**
     * 上传派失败
     */
    public void onEvent(UploadPaiFailedEvent event) {
        if (TextUtils.isEmpty(paiCallbackName)) return;
        JSONObject resultCodeData = new JSONObject();
        // The error text is the pai name from ConfigHelper followed by "发布失败".
        String aa = ConfigHelper.getPaiName(mContext)+"发布失败";
        resultCodeData.put("error", "" + aa);
        JsCallbackHelper.callback(getIWebview(), 0, resultCodeData.toJSONString(), paiCallbackName);
        Logger.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    /**
     * 用于发布派
     */
    public void onEvent(PostSideEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        // Later upload-pai events report to this callback name.
        this.paiCallbackName = event.getFunctionName();
    }

    /**
     * 上传帖子失败
     */
    public void onEvent(UploadForumFailedEvent event) {
        if (TextUtils.isEmpty(commentTitle)) return;
        JSONObject resultCodeData = new JSONObject();
        resultCodeData.put("error", "帖子发布失败");
        // Reports the failure with code 2 to the callback saved by PostThreadEvent.
        JsCallbackHelper.callback(getIWebview(), 2, resultCodeData.toString(), commentTitle);
        Logger.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    /**
     * 上传帖子
     */
    public void onEvent(UploadPublishForumSuccessEvent event) {
        if (TextUtils.isEmpty(commentTitle)) return;
        // Reports tid, fid, title and uid with code 1.
        String tid = event.getTid() + "";
        String subject = "" + event.getTitle();
        String uid = "" + UserManager.getInstance().getUid();
        String fid = "" + event.getFid();
        JSONObject resultCodeData = new JSONObject();
        resultCodeData.put("tid", tid);
        resultCodeData.put("fid", fid);
        resultCodeData.put("title", subject);
        resultCodeData.put("uid", uid);
        JsCallbackHelper.callback(getIWebview(), 1, resultCodeData.toString(), commentTitle);
        Logger.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        Logger.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        // The prefix "" turns a null name into "null", so only an actual empty name returns here;
        // the tag is checked against the event's from-tag.
        if (TextUtils.isEmpty("" + event.getFunctionName())) return;
        if (!eventTag.equals(event.getFromTag())) return;
        JsCallbackHelper.callback(getIWebview(), 1, "", event.getFunctionName());
    }

    public void onEvent(PostThreadEvent event) {
        // Later upload-forum events report to this callback name.
        if (!eventTag.equals(event.getTag())) return;
        this.commentTitle = event.getFunctionName();
    }

    /**
     * 礼物调用发送结果
     */
    public void onEvent(GiftResultEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        // Success reports the order id, gift name and count with code 1; failure sends an empty
        // object with code 0.
        if (event.getIsSuccess() == 1) {
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackHelper.callback(getIWebview(), 1,
                    jsonObject.toString(),
                    event.getJsCallbackName());
            Logger.d("赠送礼物成功");
        } else {
            JsCallbackHelper.callback(getIWebview(), 0,
                    jsonObject.toString(),
                    event.getJsCallbackName());
            Logger.d("赠送礼物失败");
        }
    }

    public void onEvent(PacketReceivedEvent event) {
        // A packet for this thread triggers a refetch so the page shows it; threadId is compared
        // as text with the target id.
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (threadId.equals(Integer.toString(event.getTargetId()))) {
                checkBaseSettingAndLoad();
            }
        }
    }

    public void onEvent(RedPacketReceiveEvent event) {
        // Same refetch rule for a received packet whose id matches this thread.
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (threadId.equals(Integer.toString(event.getId()))) {
                checkBaseSettingAndLoad();
            }
        }
    }

    /**
     * hybird上传图片
     */
    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        Logger.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        // The upload state is passed straight through as the status code with the uploaded URLs.
        JsCallbackHelper.callback(getIWebview(), event.getState(),
                event.getJsonUrls(), event.getFunctionName());
    }

    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(eventTag))
            return;
        Logger.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event
                .getJsCallbackName());
        mContent = event.getWord();
        currentUrl = event.getJsCallbackName();
        // An empty word is answered with an error and code 2; a non-empty one with code 1 and no
        // data.
        if (!TextUtils.isEmpty(mContent)) {
            JsCallbackHelper.callback(getIWebview(), 1, "", currentUrl);
        } else {
            JSONObject resultCodeData = new JSONObject();
            resultCodeData.put("error", "口令不能为空哦");
            JsCallbackHelper.callback(getIWebview(), 2, resultCodeData.toString(), currentUrl);
        }
    }

    public void onEvent(JsAddRedPacketEvent event) {
        // Untagged: answers with the order and package ids to the event's function name.
        JSONObject js = new JSONObject();
        js.put("order_id", event.getOrder_id());
        js.put("package_id", event.getPackage_id());
        JsCallbackHelper.callback(getIWebview(), 1, js.toString(), event.getFuncationName());
    }

    /**
     * 发布回帖
     */
    public void onEvent(final JsReplyEvent jsEntity) {
        if (eventTag.equals(jsEntity.getTag())) {
            // Returns without any callback to the page when isLimited(1) is true.
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1))
                return;
            // The map carries the page's request URL, extra params, callback name and this
            // screen's tag so the reply box can post the result back; the box opens with image
            // position 2.
            Map<String, String> data = new HashMap<>();
            data.put("additionalParams", jsEntity.getAdditionalParams());
            data.put("requestUrl", jsEntity.getRequestUrl());
            data.put("callbackName", jsEntity.getJsCallbackName());
            data.put("jsTag", eventTag);
            String tid = "";
            openReplyEditor(tid, "回复 ", getLandlordLabel(), "0", jsEntity.getReplyInfo(), 2, data);
        }
    }

    /**
     * 回帖结果
     */
    public void onEvent(CustomForumReplyEvent event) {
        if (eventTag.equals(event.getTag())) {
            // The count is increased before it is formatted; the badge is not repositioned here.
            tv_reply_num.setText(formatCount(String.valueOf(++replyCount)));
            // 把回帖结果回调给网页
            JSONObject temp = JSON.parseObject(event.getCallbackParams());
            // The page's own callback params are returned with the anonymity flag added.
            temp.put("is_anonymous", event.getAnonymous());
            JsCallbackHelper.callbackData(getIWebview(), temp.toString(), event.getCallbackName());
        }
    }

    //刷新任务进度
    public void onEvent(UpdateInsipreTask event) {
        if (eventTag.equals(event.getTag())) {
            // Refetches the red packet task info for the bottom widget.
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }

    //自定义分享
    public void onEvent(CusShareEvent event) {
        // Untagged: the latest custom share list is applied to this screen's web view.
        List<CusShareEntity> typelist = event.getList();
        if (cusShareHelper == null) {
            cusShareHelper = new CusShareHelper();
        }
        cusShareHelper.setShareList(typelist);
        cusShareHelper.applyToWebView(getIWebview());
    }

    //切换全屏
    public void onEvent(FullVideoSizeEvent event) {
        Logger.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event
                .getHeight());
        // Acts only during a system web view full screen for this screen's tag: the hidden video
        // view is shown, and a wider-than-tall video turns the screen to landscape.
        if (customViewCallback != null && eventTag.equals(event.getTag())) {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            if (event.getWidth() > event.getHeight())
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 预加载激励视频
     */
    public void onEvent(PreloadInspireEvent event) {
        Logger.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (eventTag.equals(event.getTag())) {
            // Marks a preload and starts it with this screen's tag so the result comes back here.
            hasPreload = true;
            CloudAdUtils.INSTANCE.preloadRewardVideo(mContext, event.getType(), eventTag);
        }
    }

    /**
     * 播放激励视频
     */
    public void onEvent(InspireVideoEvent event) {
        Logger.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (eventTag.equals(event.getTag())) {
            // The callback name is kept for RewardVideoResultEvent, which arrives after the video
            // screen closes.
            inspireCallbackName = event.getJsCallbackName();
            Intent intent = new Intent(mContext, RewardVideoActivity.class);
            intent.putExtra("sign_type", event.getType());
            intent.putExtra("wap_tag", eventTag);
            intent.putExtra("has_preload", hasPreload);
            mContext.startActivity(intent);

        }
    }

    /**
     * 激励视频播放完成
     */
    public void onEvent(RewardVideoResultEvent event) {
        if (event != null && eventTag.equals(event.getWapTag())) {
            // The result is passed to the page through the saved callback, and the preload flag is
            // reset for the next video.
            hasPreload = false;
            CloudAdUtils.INSTANCE.handleRewardResult(getIWebview(), event.getResultCode(), event.getResultData(), inspireCallbackName);
        }
    }

    public void onEvent(TaskRefreshEvent event) {
        // Refreshes task progress only for events from this screen.
        if (event != null && eventTag.equals(event.getTag())) {
            TaskProgressManager.getInstance().refreshTask();
        }
    }

    /**
     * 保存图片
     */
    public void onEvent(SaveImageEvent event) {
        if (event != null && eventTag.equals(event.getWapTag())) {
            // Saves the image and toasts the outcome, using the message from the saver on error.
            SaveImageUtils.saveImage(event.getImageUrl(), new SaveImageUtils.SaveImageListenerCallBack() {
                @Override
                public void onSuccess(String msg) {
                    Toast.makeText(getSuccessToastContext(SystemPostActivity.this), "图片保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String msg) {
                    Toast.makeText(getErrorToastContext(SystemPostActivity.this), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 564 with RESULT_OK opens the gift dialog for the thread author.
            case 564:
                if (resultCode == Activity.RESULT_OK) {
                    GiftDialog giftDialog = new GiftDialog();
                    GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
                    giftSourceEntity.setType(1);
                    giftSourceEntity.setToUid(userId);
                    giftSourceEntity.setTargetId(userId);
                    giftDialog.showDialog(getSupportFragmentManager(), giftSourceEntity);
                }
                break;

            // Request code 621 returns a place: the poi name "显示位置" counts as no choice and is
            // answered with code 2; any other name sends address, latitude and lontitude with code
            // 1, when a callback name came back.
            case 621:
                if (null != data) {
                    String poiName = data.getExtras().getString("poi_name");
                    String latitude = data.getExtras().getString("latitude", "");
                    String lontitude = data.getExtras().getString("lontitude", "");
                    String callbackName = data.getExtras().getString("jsCallbackName", "");
                    if (!TextUtils.isEmpty(callbackName)) {
                        if (poiName.equals("显示位置")) {
                            JSONObject innerObject = new JSONObject();
                            innerObject.put("error", "未选择位置");
                            JsCallbackHelper.callback(getIWebview(), 2, innerObject.toString(), callbackName);
                        } else {
                            JSONObject innerObject = new JSONObject();
                            innerObject.put("address", poiName);
                            innerObject.put("latitude", latitude);
                            innerObject.put("lontitude", lontitude);
                            JsCallbackHelper.callback(getIWebview(), 1, innerObject.toString(), callbackName);
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (frame_full_video != null && frame_full_video.getVisibility() == View.VISIBLE) {
            // 退出全屏: the chrome client is told the custom view is gone before its container is
            // emptied, then the layout, window flags, orientation and top padding are put back.
            exitFullScreen();
        } else {
            // When isGoToMain is set, back finishes through finishAndGoToMain; otherwise it only
            // finishes.
            if (isGoToMain == true) {
                this.finishAndGoToMain();
            } else {
                this.finish();
            }

        }
    }

    @OnClick(R.id.rl_finish)
    public void onClick(View view) {
        int id = view.getId();
        // The top bar's close button behaves like back, including leaving full screen first.
        if (id == R.id.rl_finish) {
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag; each later resume refreshes the red packet task
        // info.
        if(isBackAllowed){
            isBackAllowed = false;
        }else {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
        // After a login seen through LoginEvent, the red packet service is reset and bound again
        // once.
        if(isNeedLoginRefresh){
            RedPacketServiceHelper.getInstance().resetService();

            RedPacketServiceHelper.getInstance().bindService(true);
            isNeedLoginRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            /*** 记录停留时间、用户离开时间 ***/
            int visitTime = (int) ((System.currentTimeMillis() - loadStartTime) / 1000);
            PrineVoProviders.getProvider().newsInfoVisitV2(String.valueOf(UserManager.getInstance().getUid()),
                    threadId, threadTitle, "", "1", ChannelNavigator.getChannelId()+"", visitTime, "4",String.valueOf(System.currentTimeMillis()/1000),"","");
            // The scroll offset is saved before the web view is destroyed, while it can still
            // report its position.
            saveScrollY();
            MyApplication.getBus().unregister(this);
            ((ViewGroup) (getWindow().getDecorView())).removeAllViews();

            // The web view is destroyed and detached only when both layout fields are still bound;
            // webContainer is set to null afterwards so later login events skip reloading.
            if (rel_root != null && webContainer != null) {
                if (webView != null) {
                    webView.destroy();
                }
                getIWebview().destroy();
                iWebview = null;
                webContainer.setVisibility(View.GONE);
                webContainer.removeAllViews();
                rel_root.removeView(webContainer);
                webContainer=null;
            }


            // Pending 5 s tip timeouts are removed so they do not touch views after destroy.
            handler.removeCallbacksAndMessages(null);

            //Umeng统计数据
            reportContentDetail();

            RedPacketServiceHelper.getInstance().unbindService();

            RedPacketServiceHelper.getInstance().checkPermission();

            ActivityCleanupHelper.getInstance().cleanup();

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * 统计帖子观察时间
     */
    public final void reportContentDetail() {
        // Sends content id, user id and level when logged in, forum id, and the time since init
        // twice: in milliseconds as watch length and in seconds as hold duration.
        UmengContentDetailEntity contentDetailEntity = new UmengContentDetailEntity();
        contentDetailEntity.setUM_Key_Content_id(threadId);
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLogin()) {
            contentDetailEntity.setUM_Key_User_ID(userManager.getUid());
            contentDetailEntity.setUM_Key_User_Level("0");
        }
        contentDetailEntity.setUM_Key_Content_Type("帖子");
        contentDetailEntity.setUM_Key_Content_forum(String.valueOf(fid));
        contentDetailEntity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - loadStartTime);
        contentDetailEntity.setUM_Key_Hold_Duration((System.currentTimeMillis() - loadStartTime) / 1000);
        UmengUtils.sendContentDetailEvent(mContext, contentDetailEntity);
    }

    /**
     * Static helpers used by the anonymous listeners above; each reads or writes one field or
     * forwards to one instance method, and every Context getter here returns mContext and every
     * LoadingView getter returns mLoadingView.
     */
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

    public static JumpPageDialog getJumpPageDialog(SystemPostActivity activity) {
        return activity.jumpPageDialog;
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

    public static WapAppInterface getJsInterface(SystemPostActivity activity) {
        return activity.jsInterface;
    }

    public static void setLastLoadTime(SystemPostActivity activity, long lastRefreshTime) {
        activity.lastRefreshTime = lastRefreshTime;
    }

    public static LoadingView getLoadingViewD(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getFavoriteCount(SystemPostActivity activity) {
        return activity.favoriteCount;
    }

    public static LoadingView getLoadingViewE(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int getLikeCount(SystemPostActivity activity) {
        return activity.likeCount;
    }

    public static LoadingView getLoadingViewF(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static net.duohuo.magapp.dzrw.wedgit.dialog.PageSelectDialog getPageSelectDialog(SystemPostActivity activity) {
        return activity.pageSelectDialog;
    }

    public static void setThreadTitle(SystemPostActivity activity, String threadTitle) {
        activity.threadTitle = threadTitle;
    }

    public static Context getLoadContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ImageLongClickDialog getDialogHolder(SystemPostActivity activity) {
        return activity.dialog;
    }

    public static void setAuthorName(SystemPostActivity activity, String authorName) {
        activity.authorName = authorName;
    }

    public static Context getShareContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getFilterType(SystemPostActivity activity) {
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

    public static void setPageSizeType(SystemPostActivity activity, int pageSizeType) {
        activity.pageSizeType = pageSizeType;
    }

    public static Context getReplyContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static PaiPublishZhuanFaEntity getRetweetEntity(SystemPostActivity activity) {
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

    /**
     * setReplyPage and getPageIndex both work on currentPage.
     */
    public static void setReplyPage(SystemPostActivity activity, int currentPage) {
        activity.currentPage = currentPage;
    }

    public static Context getRefreshContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getDialogContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getAuthorName(SystemPostActivity activity) {
        return activity.authorName;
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

    public static String getContent(SystemPostActivity activity) {
        return activity.mContent;
    }

    public static void setReplyCount(SystemPostActivity activity, int replyCount) {
        activity.replyCount = replyCount;
    }

    public static LoadingView getLoadingViewP(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String getShareDescription(SystemPostActivity systemPostActivity) {
        return systemPostActivity.shareDescription;
    }

    public static void setLikeFromPage(SystemPostActivity systemPostActivity, boolean b) {
        systemPostActivity.isLikeFromPage = b;
    }

    public static LoadingView getLoadingView(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getShareImage(SystemPostActivity systemPostActivity) {
        return systemPostActivity.shareImage;
    }

    public static void setWxParams(SystemPostActivity systemPostActivity, WxParams wxParams) {
        systemPostActivity.wxParams = wxParams;
    }

    public static LoadingView getLoadingViewForReply(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getShareUrl(SystemPostActivity systemPostActivity) {
        return systemPostActivity.shareUrl;
    }

    public static void setCustomViewCallback2(SystemPostActivity systemPostActivity, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        systemPostActivity.x5CustomViewCallback = customViewCallback;
    }

    public static LoadingView getLoadingViewForShare(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static int getCurrentPage(SystemPostActivity systemPostActivity) {
        return systemPostActivity.currentPage;
    }

    /**
     * Runs loadWebContent, the script injection step, not a new thread request.
     */
    public static void reloadPage(SystemPostActivity systemPostActivity) {
        systemPostActivity.loadWebContent();
    }

    public static Context getActivityContext(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static String getThreadTitle(SystemPostActivity systemPostActivity) {
        return systemPostActivity.threadTitle;
    }

    public static void handlePageStatus(SystemPostActivity systemPostActivity, int newProgress) {
        systemPostActivity.updateProgress(newProgress);
    }

    public static LoadingView getLoadingViewForPage(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getThreadId(SystemPostActivity systemPostActivity) {
        return systemPostActivity.threadId;
    }

    public static boolean showFileChooser(SystemPostActivity systemPostActivity, android.webkit.ValueCallback<Uri[]> mUploadCallbackAboveL, WebChromeClient.FileChooserParams fileChooserParams) {
        return systemPostActivity.openSystemFileChooser(mUploadCallbackAboveL, fileChooserParams);
    }

    public static LoadingView getLoadingViewForForum(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static int getTotalPage(SystemPostActivity systemPostActivity) {
        return systemPostActivity.totalPage;
    }

    public static boolean showFileChooserX5(SystemPostActivity systemPostActivity, ValueCallback<Uri[]> mUploadCallbackAboveL, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        return systemPostActivity.openX5FileChooser(mUploadCallbackAboveL, fileChooserParams);
    }

    public static Context getActivityContextForShare(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static int getReplyTotal(SystemPostActivity systemPostActivity) {
        return systemPostActivity.replyCount;
    }

    public static boolean handleShouldOverrideUrl(SystemPostActivity systemPostActivity, android.webkit.WebResourceRequest webResourceRequest) {
        return systemPostActivity.afterShouldOverrideUrlLoading(webResourceRequest);
    }

    public static Context getActivityContextForWeb(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static boolean isPageFinished(SystemPostActivity activity) {
        return activity.pageFinished;
    }

    public static boolean accessShouldOverrideX5Request(SystemPostActivity activity, WebResourceRequest request) {
        return activity.shouldOverrideUrl(request);
    }

    public static Context getAnimShowContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static WxParams getWxParams(SystemPostActivity activity) {
        return activity.wxParams;
    }

    public static boolean accessAfterShouldOverrideUrlLoading(SystemPostActivity activity, String url) {
        return activity.afterShouldOverrideUrlLoading(url);
    }

    public static Context getDrawableUpContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static IX5WebChromeClient.CustomViewCallback getX5CustomViewCallback(SystemPostActivity activity) {
        return activity.x5CustomViewCallback;
    }

    /**
     * accessReloadPage2, accessLoadData, reloadPage2, loadInitialData and retryCheckBaseSetting
     * all go through checkBaseSettingAndLoad, which checks settings before fetching.
     */
    public static void accessReloadPage2(SystemPostActivity activity) {
        activity.checkBaseSettingAndLoad();
    }

    public static void setShareFunctionName(SystemPostActivity activity, String title) {
        activity.shareFunctionName = title;
    }

    public static void showProgressDialog(SystemPostActivity activity, String message) {
        activity.showProgressDialog(message);
    }

    public static Context getOwnerContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setForumUrl(SystemPostActivity activity, String url) {
        activity.mForumUrl = url;
    }


    public static Context getCurrentContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setCurrentFloor(SystemPostActivity activity, int floor) {
        activity.currentFloor = floor;
    }


    public static Context getPageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setJumpPosition(SystemPostActivity activity, int position) {
        activity.jumpPosition = position;
    }

    public static Context getWindowContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setReplyOrder(SystemPostActivity activity, int replyOrder) {
        activity.replyOrder = replyOrder;
    }


    public static Context getPageDialogContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setFixedAddressEnabled(SystemPostActivity activity, boolean enabled) {
        activity.fixedAddressEnabled = enabled;
    }

    public static void accessOnReplyClick(SystemPostActivity activity) {
        activity.onReplyClick();
    }

    public static Context getCommentContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setShareUrl(SystemPostActivity activity, String url) {
        activity.shareUrl = url;
    }

    public static void dismissKeyboard(SystemPostActivity activity) {
        activity.hideKeyboard();
    }

    public static Context getKeyboardContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setUserId(SystemPostActivity activity, int id) {
        activity.userId = id;
    }

    public static void accessLoadData(SystemPostActivity activity) {
        activity.checkBaseSettingAndLoad();
    }

    public static Context getInitContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setStartTime(SystemPostActivity datainstance, long startTime) {
        datainstance.mStartTime = startTime;
    }

    public static void triggerInitWebview(SystemPostActivity datainstance) {
        datainstance.initWebview();
    }

    public static Context getHostContext(SystemPostActivity datainstance) {
        return datainstance.mContext;
    }

    public static String getForumUrl(SystemPostActivity datainstance) {
        return datainstance.mForumUrl;
    }

    public static void setMenuLocked(SystemPostActivity datainstance, boolean isMenuLocked) {
        datainstance.isMenuLocked = isMenuLocked;
    }

    /**
     * reloadWebview and callLoadWebPage call loadPostData directly, without the settings check.
     */
    public static void reloadWebview(SystemPostActivity datainstance) {
        datainstance.loadPostData();
    }

    public static Context getVideoJsContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getWapJsContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getWapJsContextWebView(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getJsContextWebView(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getCollectContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getCollectToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getLikeIconContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getLikeColorContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getCollectIconContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getCollectColorContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getUncollectIconContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getUncollectColorContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getX5AlertContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getX5PermissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getX5SslContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getPermissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getLikeContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getLikeDrawableContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getLikeColorContextOnError(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getReplyHintContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getSuccessToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getErrorToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static LoadingView getLoadingViewToCheck(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewToDismiss(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewToFail(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewToRetry(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static void reloadPage2(SystemPostActivity activity) {
        activity.checkBaseSettingAndLoad();
    }

    public static void loadInitialData(SystemPostActivity activity) {
        activity.checkBaseSettingAndLoad();
    }

    public static void retryCheckBaseSetting(SystemPostActivity activity) {
        activity.checkBaseSettingAndLoad();
    }

    public static void callLoadWebPage(SystemPostActivity activity) {
        activity.loadPostData();
    }

    /**
     * getWebView and getWebviewOf both go through getIWebview, which builds the wrapper if it does
     * not exist.
     */
    public static IWebview getWebView(SystemPostActivity activity) {
        return activity.getIWebview();
    }

    public static IWebview getWebviewOf(SystemPostActivity activity) {
        return activity.getIWebview();
    }

    public static void setRetweetEntity(SystemPostActivity activity, PaiPublishZhuanFaEntity paiPublishEntity) {
        activity.paiPublishEntity = paiPublishEntity;
    }

    public static void setForumId(SystemPostActivity activity, int fid) {
        activity.fid = fid;
    }

    public static int getForumId(SystemPostActivity activity) {
        return activity.fid;
    }

    public static void setAuthorId(SystemPostActivity activity, int userId) {
        activity.userId = userId;
    }

    public static int getAuthorId(SystemPostActivity activity) {
        return activity.userId;
    }

    public static void setIsAnonymous(SystemPostActivity activity, int isAnonymous) {
        activity.isAnonymous = isAnonymous;
    }

    public static int getIsAnonymous(SystemPostActivity activity) {
        return activity.isAnonymous;
    }

    /**
     * setIsPing, getIsPing, getLikeStatus and setLikeStatus all work on likeStatus.
     */
    public static void setIsPing(SystemPostActivity activity, int likeStatus) {
        activity.likeStatus = likeStatus;
    }

    public static int getIsPing(SystemPostActivity activity) {
        return activity.likeStatus;
    }

    public static int getLikeStatus(SystemPostActivity activity) {
        return activity.likeStatus;
    }

    public static void setLikeStatus(SystemPostActivity activity, int likeStatus) {
        activity.likeStatus = likeStatus;
    }

    /**
     * getLikeHelper and getShareHelper return the same shareHelper.
     */
    public static ShareHelper getLikeHelper(SystemPostActivity activity) {
        return activity.shareHelper;
    }

    public static ShareHelper getShareHelper(SystemPostActivity activity) {
        return activity.shareHelper;
    }

    /**
     * setIsFavor and setCollectStatus both write collectStatus.
     */
    public static void setIsFavor(SystemPostActivity activity, int collectStatus) {
        activity.collectStatus = collectStatus;
    }

    public static int getCollectStatus(SystemPostActivity activity) {
        return activity.collectStatus;
    }

    public static void setCollectStatus(SystemPostActivity activity, int collectStatus) {
        activity.collectStatus = collectStatus;
    }

    public static void collectThread(SystemPostActivity activity, int tid, int collectType) {
        activity.requestCollect(tid, collectType);
    }

    public static void setShareTitle(SystemPostActivity activity, String shareTitle) {
        activity.shareTitle = shareTitle;
    }

    public static void setShareImage(SystemPostActivity activity, String shareImage) {
        activity.shareImage = shareImage;
    }

    public static void setShareContent(SystemPostActivity activity, String shareDescription) {
        activity.shareDescription = shareDescription;
    }

    public static void setSharePosterUrl(SystemPostActivity activity, String sharePosterUrl) {
        activity.sharePosterUrl = sharePosterUrl;
    }

    public static String getSharePosterUrl(SystemPostActivity activity) {
        return activity.sharePosterUrl;
    }

    /**
     * replyNumText and replyCount hold the replies and totalReplies params separately; only
     * replyNumText feeds getPageCount after a reply.
     */
    public static void setReplies(SystemPostActivity activity, String replyNumText) {
        activity.replyNumText = replyNumText;
    }

    public static void setTotalReplies(SystemPostActivity activity, int replyCount) {
        activity.replyCount = replyCount;
    }

    public static int getReplyCount(SystemPostActivity activity) {
        return activity.replyCount;
    }

    public static void setCanDelete(SystemPostActivity activity, int canDelete) {
        activity.canDelete = canDelete;
    }

    public static void setPackageId(SystemPostActivity activity, int packageId) {
        activity.packageId = packageId;
    }

    public static void setPackageStatus(SystemPostActivity activity, int packageStatus) {
        activity.packageStatus = packageStatus;
    }

    public static void setDirect(SystemPostActivity activity, int direct) {
        activity.direct = direct;
    }

    public static void setIsHotPings(SystemPostActivity activity, int isHotPings) {
        activity.isHotPings = isHotPings;
    }

    public static void setIsHidePoster(SystemPostActivity activity, int isHidePoster) {
        activity.isHidePoster = isHidePoster;
    }

    public static void setIsHidePosterContent(SystemPostActivity activity, int isHidePosterContent) {
        activity.isHidePosterContent = isHidePosterContent;
    }

    public static void saveReadHistory(SystemPostActivity activity, Params params) {
        activity.saveReadHistory(params);
    }

    public static void initShareDialog(SystemPostActivity activity) {
        activity.initShareDialog();
    }

    public static int getShowFloatFrame(SystemPostActivity activity) {
        return activity.showFloatFrame;
    }

    public static void setPageText(SystemPostActivity activity, int maxPage, int currentPage) {
        activity.setPageText(maxPage, currentPage);
    }

    public static String formatCount(SystemPostActivity activity, String count) {
        return activity.formatCount(count);
    }

    public static void adjustCounterPositions(SystemPostActivity activity) {
        activity.adjustCounterPositions();
    }

    public static void setFilterType(SystemPostActivity activity, int filterType) {
        activity.filterType = filterType;
    }

    public static int getReplyOrder(SystemPostActivity activity) {
        return activity.replyOrder;
    }

    /**
     * Only makes the bottom row visible.
     */
    public static void showReplyPanel(SystemPostActivity activity) {
        activity.ll_bottom.setVisibility(View.VISIBLE);
    }

    public static void saveScrollPosition(SystemPostActivity activity) {
        activity.saveScrollY();
    }

    /**
     * isFixedShareUrl and isFixedAddress read the same debug flag.
     */
    public static boolean isFixedShareUrl(SystemPostActivity activity) {
        return activity.fixedAddressEnabled;
    }

    public static boolean isFixedAddress(SystemPostActivity activity) {
        return activity.fixedAddressEnabled;
    }

    public static void setFixedAddress(SystemPostActivity activity, boolean fixedAddressEnabled) {
        activity.fixedAddressEnabled = fixedAddressEnabled;
    }

    public static long getStartTime(SystemPostActivity activity) {
        return activity.mStartTime;
    }

    public static void setRetweet(SystemPostActivity activity, boolean isRetweet) {
        activity.isRetweet = isRetweet;
    }

    public static boolean isMenuLocked(SystemPostActivity activity) {
        return activity.isMenuLocked;
    }

    public static void setFloorNumber(SystemPostActivity activity, String floorNumber) {
        activity.floorNumber = floorNumber;
    }

    public static void setAtTop(SystemPostActivity activity, boolean isAtTop) {
        activity.isAtTop = isAtTop;
    }

    public static void setPageFinished(SystemPostActivity activity, boolean pageFinished) {
        activity.pageFinished = pageFinished;
    }

    public static void setX5CustomViewCallback(SystemPostActivity activity, IX5WebChromeClient.CustomViewCallback x5CustomViewCallback) {
        activity.x5CustomViewCallback = x5CustomViewCallback;
    }

    public static boolean handleUrlOverride(SystemPostActivity activity, String url) {
        return activity.afterShouldOverrideUrlLoading(url);
    }

    public static boolean checkWebRequest(SystemPostActivity activity, WebResourceRequest request) {
        return activity.shouldOverrideUrl(request);
    }

    public static void showCustomView(SystemPostActivity activity, View view) {
        activity.showCustomView(view);
    }

    public static void exitFullScreen(SystemPostActivity activity) {
        activity.exitFullScreen();
    }

    public static String getCommentTid(SystemPostActivity activity) {
        return activity.commentTid;
    }

    public static void setFromNewJs(SystemPostActivity activity, boolean fromNewJs) {
        activity.fromNewJs = fromNewJs;
    }

    public static ReplyConfig getReplyConfig(SystemPostActivity activity) {
        return activity.replyConfig;
    }

    public static int getPageIndex(SystemPostActivity activity) {
        return activity.currentPage;
    }

    public static boolean isLikeFromPage(SystemPostActivity activity) {
        return activity.isLikeFromPage;
    }

    /**
     * getReplyMode and setReplyMode work on isEditable.
     */
    public static boolean getReplyMode(SystemPostActivity activity) {
        return activity.isEditable;
    }

    public static void setReplyMode(SystemPostActivity activity, boolean isEditable) {
        activity.isEditable = isEditable;
    }

    public static void onBitmapLoaded(SystemPostActivity activity, Bitmap bitmap) {
        activity.onBitmapLoaded(bitmap);
    }

    public static String getShareFunctionName(SystemPostActivity activity) {
        return activity.shareFunctionName;
    }

    public static boolean isFromNewJs(SystemPostActivity activity) {
        return activity.fromNewJs;
    }

    public static ProgressDialog getProgressDialog(SystemPostActivity activity) {
        return activity.progressDialog;
    }

    private static String toJsString(String value) {
        // JSON-encodes the value as a quoted JavaScript string; null becomes "" in quotes, and
        // ab"c becomes "ab\"c".
        return JSON.toJSONString(value == null ? "" : value);
    }

    private static String toJsStringLiteral(String value) {
        return JSON.toJSONString(String.valueOf(value)).replace("%", "\\u0025");
    }
}
