package net.duohuo.magapp.dzrw.activity.Forum;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.UmengUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.BottomShareDialog;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.Logger;
import webview.WebCallback;

import share.ShareHelper;

import poster.LongScreenshotHelper;
import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.js.WapAppInterface;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;
import net.duohuo.magapp.dzrw.util.ActivityCleanupHelper;
import net.duohuo.magapp.dzrw.webviewlibrary.SystemWebviewActivity;
import net.duohuo.magapp.dzrw.wedgit.PostBottomRedPacket;
import net.duohuo.magapp.dzrw.wedgit.cropscreenshare.CropScreenShareDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.JumpPageDialog;
import net.duohuo.magapp.dzrw.wedgit.postview.NewSharePosterView;

import webevent.OnCaptureEvent;
import webevent.WebviewLoginEvent;

import capture.CaptureCallback;
import collect.upload.CollectUploader;
import event.PaiSendReplyEvent;
import event.RefreshEvent;
import jsbridge.JsCallbackUtil;
import redpacket.RedPacketServiceHelper;
import screenshot.ScreenShotListenManager;
import url.UrlBuilder;
import prinevo.PrineVoProviders;
import user.UserManager;

public class SystemPostActivity extends BaseActivity {
    public WebView webView;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public FrameLayout web_layout;


    public WebCallback iWebview;

    public ShareEntity shareEntity;
    public JumpPageDialog shareDialog;
    public BottomShareDialog bottomDialog;

    public String commentUrl;
    public String pageSource = "";
    public String defaultTitle = "";
    /**
     * 帖子id
     */
    public String threadId = null;
    public String replyPid = "0";
    /**
     * 版块
     */
    public int fid;
    public int likeCount = 0;
    public String favorite;
    public int currentPage = 1;
    public int currentPage3;
    public int packageStatus = 0;
    public int userId;
    public int currentRound = 0;
    public int filterType = 0;
    public String forumTitle;
    public String mForumUrl;

    /**
     * 图片保存弹框
     */
    public ImageLongClickDialog dialog;
    public boolean dataCanLoad = false;
    public boolean isFirstReply = true;

    public String mContent;

    public String eventTag;



    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    public LongScreenshotHelper helper;

    public int posterMode;

    public int shareType;
    public String shareUrl, shareDescription, shareTitle, shareContent, shareImage;
    public WxParams wxParams;

    public ShareHelper shareHelper;
    public WapAppInterface jsInterface;
    public WebChromeClient.CustomViewCallback customViewCallback;

    public PaiPublishZhuanFaEntity paiPublishEntity;

    public ImageView likeIcon;
    public int favoriteCount = 0;

    public long loadStartTime;

    public boolean isCollected2 = false;

    public boolean isEditable = false;

    public boolean fastClickLock = false;

    public Handler handler = new Handler();

    public boolean isBackAllowed = true;

    public boolean isResourcePending = false;

    public ScreenShotListenManager screenShotListener;
    public long lastClickTime = 0L;
    @Override
    public void init(Bundle bundle) {
        loadStartTime = System.currentTimeMillis();//设置加载开始时间
        setContentView(R.layout.activity_systempost);

        ButterKnife.bind(this);
        setSlideBack();
        dialog = new ImageLongClickDialog(this.mContext);
        if ("android.intent.action.VIEW".equals(this.getIntent().getAction())) {
            Uri uri = this.getIntent().getData();
            if (uri != null) {
                try {
                    // Opened from a link as the task root, or brought back from history, there is
                    // nothing underneath to return to, so back goes to the main screen instead of
                    // just finishing.
                    if (this.isTaskRoot()) {
                        isCollected2 = true;
                    } else if (ActivityUtils.isLaunchedFromHistory()) {
                        isCollected2 = true;
                    } else {
                        isCollected2 = false;
                    }
                    // String concatenation with "" means a missing tid or replyid query parameter
                    // becomes the literal text "null", which is not empty, so the
                    // StringUtils.isEmpty check below passes for it.
                    this.threadId = ("" + uri.getQueryParameter("tid"));
                    this.replyPid = ("" + uri.getQueryParameter("replyid"));
                } catch (Exception e) {
                    e.printStackTrace();
                    this.threadId = "";
                }
            }
        } else {
            try {
                // getExtras() returns null when the intent carries no extras; the catch then
                // leaves threadId as null, which skips view setup below.
                this.threadId = ("" + this.getIntent().getExtras().getString("tid", ""));
                this.replyPid = ("" + this.getIntent().getExtras().getString("reply_id", "0"));
                this.currentPage = this.getIntent().getExtras().getInt("target_page", 1);
                this.packageStatus = this.getIntent().getExtras().getInt("point",0);
                isEditable = this.getIntent().getExtras().getBoolean("toComment", false);
                Logger.e("reply_id","" + this.replyPid);
                Logger.e("reply_id","reply_id==>" + this.replyPid);
                isCollected2 = this.getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        web_layout = findViewById(R.id.web_layout);

        // Only with a non-empty thread id is the view built, the event tag made and the page
        // loaded; otherwise the screen stays without content.
        if (!StringUtils.isEmpty(this.threadId)) {
            // The tag is the start time joined to the thread id, so two open copies of the same
            // thread get different tags and each handles only the bus events it started.
            eventTag = System.currentTimeMillis() + threadId;
            this.initView();
            if (mLoadingView != null) {
                mLoadingView.showLoading(true);
            }
            // The web view is created only after the base setting request answers, whether it
            // reports success or not, so the page never loads ahead of the settings.
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean b) {
                    triggerInitWebview(SystemPostActivity.this);
                }
            });
        }
        // Runs even when threadId is empty, so an empty or non-numeric tid reaches
        // Integer.parseInt here; the "" + prefix above also turns a missing query parameter into
        // the text "null".
        CollectUploader.insertCollect(Integer.parseInt(this.threadId));
    }
    /**
     * Every call records the click time, so a run of taps each within 1000 ms of the last stays
     * blocked even if the first tap was long ago; for example taps at 0, 900 and 1800 ms give
     * false, true, true.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000;
    }

    public final void showShare() {
        // fid stays 0 until the page data has loaded, so sharing before then only shows a wait
        // toast.
        if (fid == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (bottomDialog == null)
                bottomDialog = new BottomShareDialog(mContext, 1);
            shareEntity = new ShareEntity("" + threadId,
                    "" + favorite, "" + shareUrl,
                    "" + shareDescription,
                    "" + shareContent, 0, favoriteCount,
                    likeCount, shareType, "" + forumTitle,
                    UrlBuilder.getUrl(UrlBuilder.KEY_THREAD_SHARE) + (threadId),
                    mContent, wxParams);
            bottomDialog.show(shareEntity, paiPublishEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发截图
     */
    public final void generatePoster(final WebView webView) {
        // The helper is built once with the first web view passed in; later calls reuse it and
        // ignore the webView argument.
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
                            showShareImage(SystemPostActivity.this, bitmap);
                            Logger.e("cost_time_pic_merg", System.currentTimeMillis() + "");
                            // The automatic scroll leaves the page at the bottom, so it is
                            // returned to the top after the bitmap is merged.
                            webView.scrollTo(0, 0);
                        }

                        @Override
                        public void onFail(int i, String s) {
                            pbPoster.setVisibility(View.GONE);
                            // The built text is never logged or kept, so a failure only hides the
                            // loading view.
                            new StringBuilder().append("onFail = ").append(s);
                        }
                    })
                    .build();
        }
        helper.start();

    }

    /**
     * 开启截图截图分享
     */
    public final void startScreenShotListen() {
        // A new manager is made on every call, but listening starts only while isResourcePending
        // is false, so a second call while listening replaces the field without starting the new
        // one.
        screenShotListener = ScreenShotListenManager.newInstance(mContext);
        //初始化截屏监听
        if (!isResourcePending) {
            if (screenShotListener != null) {
                screenShotListener.setListener(new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {
                        // A page count of 0 means the thread has not loaded yet, so a screenshot
                        // taken then only shows a wait toast.
                        if (getPageNum(SystemPostActivity.this) == 0) {
                            Toast.makeText((getActivityContext(SystemPostActivity.this)), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        ShareEntity shareEntity = new ShareEntity("" + getShareImage(SystemPostActivity.this),
                                "" + getSelectedPageText(SystemPostActivity.this),
                                "" + getShareTitle(SystemPostActivity.this),
                                "" + getShareUrl(SystemPostActivity.this),
                                "" + getShareContent(SystemPostActivity.this), 0,
                                getPraiseCount(SystemPostActivity.this),
                                getShareCount(SystemPostActivity.this),
                                getShareType(SystemPostActivity.this),
                                "" + getThreadId(SystemPostActivity.this),
                                UrlBuilder.getUrl(UrlBuilder.KEY_THREAD_SHARE) + getShareImage(SystemPostActivity.this),
                                getContent(SystemPostActivity.this),
                                getWxParams(SystemPostActivity.this));

                        new CropScreenShareDialog().show((BaseActivity) ActivityUtils.getTopActivity(),imagePath,shareEntity);
                    }
                });

                screenShotListener.startListen();
                // Marks listening as active; stopScreenShotListen checks this flag before stopping
                // and clears it.
                isResourcePending = true;
            }
        }

    }

    public void loadShareWeb(String imagePath) {
        NewSharePosterView poster = new NewSharePosterView();
        poster.setData(imagePath, shareEntity,posterMode == 1);
        poster.show(SystemPostActivity.this);
    }

    /**
     * 统计帖子观察时间
     */
    public final void reportContentDetail() {
        UmengContentDetailEntity contentDetailEntity = new UmengContentDetailEntity();
        contentDetailEntity.setUM_Key_Content_id(threadId);
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLogin()) {
            contentDetailEntity.setUM_Key_User_ID(userManager.getUid());
            contentDetailEntity.setUM_Key_User_Level("0");
        }
        contentDetailEntity.setUM_Key_Content_Type("帖子");
        contentDetailEntity.setUM_Key_Content_forum(String.valueOf(fid));
        // Both fields use the time since init: the first in milliseconds, the second in whole
        // seconds; for example 75,400 ms gives 75400 and 75.
        contentDetailEntity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - loadStartTime);
        contentDetailEntity.setUM_Key_Hold_Duration((System.currentTimeMillis() - loadStartTime) / 1000);
        UmengUtils.sendContentDetailEvent(mContext, contentDetailEntity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // A result of OK for request 564 opens the gift dialog aimed at userId as both
            // receiver and target.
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

            case 621:
                if (null != data) {
                    // poi_name is read without a default, so a result missing it throws at the
                    // equals call below.
                    String poiName = data.getExtras().getString("poi_name");
                    String latitude = data.getExtras().getString("latitude", "");
                    String lontitude = data.getExtras().getString("lontitude", "");
                    String callbackName = data.getExtras().getString("jsCallbackName", "");
                    if (!TextUtils.isEmpty(callbackName)) {
                        // "显示位置" is the placeholder text returned when no place was chosen, so it
                        // is answered to the page as an error with status 2.
                        if (poiName.equals("显示位置")) {
                            JSONObject innerObject = new JSONObject();
                            innerObject.put("error", "未选择位置");
                            JsCallbackUtil.callback(getIWebview(), 2, innerObject.toString(), callbackName);
                        } else {
                            JSONObject innerObject = new JSONObject();
                            innerObject.put("address", poiName);
                            innerObject.put("latitude", latitude);
                            innerObject.put("lontitude", lontitude);
                            JsCallbackUtil.callback(getIWebview(), 1, innerObject.toString(), callbackName);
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
        // While a video is full screen, back only leaves full screen; the page stays open.
        if (frame_full_video != null && frame_full_video.getVisibility() == View.VISIBLE) {
            // 退出全屏
            if (customViewCallback != null) {
                // The chrome client must be told the custom view is gone before its container is
                // emptied, or the video player keeps its full-screen state.
                customViewCallback.onCustomViewHidden();
            }

            fl_all.setVisibility(View.VISIBLE);
            frame_full_video.removeAllViews();
            frame_full_video.setVisibility(View.GONE);
        } else {
            if (isCollected2 == true) {
                this.finishAndGoToMain();
            } else {
                this.finish();
            }

        }
    }

    @OnClick(R.id.rl_finish)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_finish) {
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        try {
            /*** 记录停留时间、用户离开时间 ***/
            int visitTime = (int) ((System.currentTimeMillis() - loadStartTime) / 1000);
            PrineVoProviders.getProvider().newsInfoVisitV2(String.valueOf(UserManager.getInstance().getUid()),
                    threadId, favorite, "", "1", ChannelNavigator.getChannelName()+"", visitTime, "4",String.valueOf(System.currentTimeMillis()/1000),"","");
            saveScrollY();
            MyApplication.getBus().unregister(this);
            ((ViewGroup) (getWindow().getDecorView())).removeAllViews();

            // The web view is destroyed and detached only when both layout fields are still bound;
            // web_layout is set to null afterwards so later login events skip reloading.
            if (rel_root != null && web_layout != null) {
                if (webView != null) {
                    webView.destroy();
                }
                getIWebview().destroy();
                iWebview = null;
                web_layout.setVisibility(View.GONE);
                web_layout.removeAllViews();
                rel_root.removeView(web_layout);
                web_layout=null;
            }


            // Drops every pending callback on the shared handler so none runs against the
            // destroyed views.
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

    @Deprecated
    public void onEvent(RefreshEvent refresh) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation only clears the flag; every later resume refreshes the
        // reply red packet task info.
        if(isBackAllowed){
            isBackAllowed = false;
        }else {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
        // Set by a login event; the red packet service is reset and bound again on the next
        // resume, so it picks up the new user.
        if(isNeedLoginRefresh){
            RedPacketServiceHelper.getInstance().resetService();

            RedPacketServiceHelper.getInstance().bindService(true);
            isNeedLoginRefresh = false;
        }
    }
    public boolean isNeedLoginRefresh = false;
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setAppTheme() {
        // A translucent pixel format with hardware acceleration is set before the content view so
        // the web view can play video in full screen.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }


    public void showShareDialog() {
        if (fid == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if(shareHelper==null){
                initShareDialog();
            }
            shareEntity = new ShareEntity("" + threadId,
                    "" + getReplyName(), "" + shareUrl,
                    "" + shareDescription,
                    "" + shareContent, 0, favoriteCount,
                    likeCount, shareType, "" + forumTitle,
                    UrlBuilder.getUrl(UrlBuilder.KEY_THREAD_SHARE) + (threadId),
                    mContent, wxParams);

            LocalShareEntity localShareEntity = new LocalShareEntity("" + threadId,
                    "" + shareUrl, 0, fid, favoriteCount, likeCount, "" + mForumUrl, currentPage3, userId,
                    currentRound == 1, filterType == 0, null);
            localShareEntity.settTitle( getReplyName());


            // With fastClickLock set, the share sheet is opened through the extras variant with
            // both flags true; otherwise the plain variant is used. Both take the current drawing
            // cache of the web view.
            if (fastClickLock) {
                shareHelper.showWithExtras(true, true, shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            } else {
                shareHelper.show(shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止截图分享监听
     */
    public void stopScreenShotListen() {
        if (isResourcePending && screenShotListener != null) {
            screenShotListener.stopListen();
            isResourcePending = false;
        }
    }

    public void onEvent(LoginEvent loginEvent) { //登录
        Logger.e("onEvent", "收到LoginEvent");
        // After logout from this screen or destroy, web_layout is null and no reload is done, but
        // the red packet refresh is still queued for the next resume.
        if (web_layout != null) {
            resetPagingState();
            saveScrollY();
            loadSettingsThenData();
        }
        isNeedLoginRefresh = true;
    }

    public void onEvent(WebviewLoginEvent webviewLoginEvent) {
        // Events carrying another page's tag are ignored, so only the page that asked for login
        // answers its JavaScript callback.
        if (!webviewLoginEvent.getTag().equals(eventTag)) {
            return;
        }
        Logger.e("onEvent", "收到WebviewLoginEvent");
        // Only a still-logged-out user means the login failed; the page is then told so through
        // its named function with code 0.
        if (web_layout != null && !UserManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(webviewLoginEvent.getFunctionName())) {
                JSONObject innerObject = new JSONObject();
                innerObject.put("error", "登录失败");
                String callbackName = "javascript:" + webviewLoginEvent.getFunctionName() + "(0," + innerObject.toString() + ");";
                getIWebview().loadUrl(callbackName);
            }
        }
    }




    public void onEvent(QfH5_JumpBindMobileEvent bindMobileEvent) {
        if (!eventTag.equals(bindMobileEvent.getTag())){
            return;
        }
        JSONObject innerObject = new JSONObject();
        // On success the page receives the user fields and the settings and data are loaded again;
        // on failure it gets code 0 with an error.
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
            JsCallbackUtil.callback(getIWebview(), 1, innerObject.toString(), bindMobileEvent.getFunctionName());
            loadSettingsThenData();
        } else {
            innerObject.put("error", "绑定手机失败");
            JsCallbackUtil.callback(getIWebview(), 0, innerObject.toString(), bindMobileEvent.getFunctionName());
            Logger.e("QfH5_JumpBindMobileEvent","bind fail");
        }

    }

    private boolean afterShouldOverrideUrlLoading(String arg) {
        Logger.e("bbbbb", "" + arg);
        // Links are routed by scheme: tel opens the dialer, the app's own scheme goes to the
        // in-app router, http(s) opens a separate web view screen, and any other scheme opens only
        // if some activity can handle it. Returns true in every case, so the web view never loads
        // the link itself.
        if (arg.startsWith("tel:")) {
            Uri uri = Uri.parse(arg);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);

        } else if (arg.startsWith(getString(R.string.app_name_pinyin))) {
            ChannelNavigator.jump(mContext, arg, false);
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

    public void onEvent(OnCaptureEvent onCaptureEvent) { //扫一扫
        Logger.e("onCaptureEvent", "收到了onCaptureEvent" + onCaptureEvent.getContent());
        if (!eventTag.equals(onCaptureEvent.getTag())){
            return;
        }
        // "qianfan##1024" is the content sent when scanning was cancelled; it is reported with
        // status 2 instead of the scan text.
        if (!onCaptureEvent.getContent().equals("qianfan##1024")) {
            JSONObject innerObject2 = new JSONObject();
            innerObject2.put("content", onCaptureEvent.getContent());
            JsCallbackUtil.callback(getIWebview(), 1, innerObject2.toString(), onCaptureEvent.getFunctionName());
        } else {
            JSONObject innerObject2 = new JSONObject();
            innerObject2.put("error", "取消了扫一扫");
            JsCallbackUtil.callback(getIWebview(), 2, innerObject2.toString(), onCaptureEvent.getFunctionName());
        }

    }



    public void onEvent(PaiSendReplyEvent paiSendReplyEvent) {
        if(!paiSendReplyEvent.getTag().equals(eventTag)){
            return;
        }
        // A logged-out user is sent to login instead of the reply editor.
        if (UserManager.getInstance().isLogin()) {
            isFirstReply = false;
            if (fid == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Phone binding and the face check come after the load check; each can stop here and
            // show its own prompt.
            if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.checkLimit(1)) return;
            openReplyEditor("0", "回复 ", getLandlordLabel(), "" + userId, null,1,null);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
