package net.duohuo.magapp.dzrw.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import account.UserManager;
import butterknife.BindView;
import cache.LocalCacheManager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.Logger;
import debug.DebugFunction;
import helper.ClickHelper;
import loader.PageLoader;
import screenshot.ScreenShotListener;
import webview.IWebview;
import webview.WebCallback;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;
import net.duohuo.magapp.dzrw.wedgit.dialog.PhotoDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.JumpPageDialog;

/**
 * Screen that shows a forum post in a web view, with a bottom bar for reply, like, collect and
 * share, and a page picker for paging through replies.
 */
public class SystemPostActivity extends BaseActivity {
    @BindView(net.duohuo.magapp.dzrw.R.id.icon_share)
    RelativeLayout icon_share;


    public JumpPageDialog shareDialog;
    public ImageLongClickDialog dialog ;
    public PhotoDialog photoDialog;
    public FrameLayout webContainer;

    @BindView(net.duohuo.magapp.dzrw.R.id.tool_bar)
    Toolbar toolbar;

    @BindView(net.duohuo.magapp.dzrw.R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(net.duohuo.magapp.dzrw.R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(net.duohuo.magapp.dzrw.R.id.tv_page)
    TextView tvPage;

    @BindView(net.duohuo.magapp.dzrw.R.id.imv_comment)
    ImageView imvComment;

    @BindView(net.duohuo.magapp.dzrw.R.id.rel_root)
    LinearLayout rel_root;

    @BindView(net.duohuo.magapp.dzrw.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(net.duohuo.magapp.dzrw.R.id.imv_like)
    ImageView imvLike;
    @BindView(net.duohuo.magapp.dzrw.R.id.imv_share_new)
    ImageView imvShareNew;

    public ImageView likeIcon;
    @BindView(net.duohuo.magapp.dzrw.R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(net.duohuo.magapp.dzrw.R.id.rl_collect)
    RelativeLayout rlCollect;


    public net.duohuo.magapp.dzrw.wedgit.dialog.PageSelectDialog optionDialog;
    public ClickHelper adapter;
    public PageLoader loader;

    public String mForumUrl;
    public String threadId = null;
    public String defaultPid = "0";

    public boolean fastClickLock = false;
    public boolean followInProgress = false;

    public boolean isFirstLoad = true;
    public String pageSource = "";

    public String defaultTitle = "";

    public ShareEntity shareEntity;
    public int fid;
    public String forumTitle;
    public int userId;

    public int likeStatus;
    public int currentFloor;
    public int collectState;
    public int replyCount;
    public int jumpPosition;
    public int webScrollY;
    public int lastScrollY;

    public String floorNumber;
    public WxParams wxParams;

    public String shareUrl;
    public String shareTitle;
    public boolean isCollected = false;
    public boolean isCollected2 = false;
    public boolean isEditable = false;//是否可编辑
    public String lastTitle;
    public boolean firstLoad = true;
    public boolean isPageVisible = true;
    public JsReplyView jsReplyView;
    public boolean isHotPing = false;
    public WebCallback iWebview;
    public ProgressDialog progressDialog;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;

    public int currentRound = 0;
    public int mMaxRetry = 2;
    public int filterType = 0;
    public int currentPage = 1;
    public int totalPage = 1;
    public ScreenShotListener screenShotListener;

    @BindView(net.duohuo.magapp.dzrw.R.id.cover)
    View cover;
    public boolean fixedAddressEnabled = false;

    public int pendingPage = 0;

    public boolean isNeedLoginRefresh = false;
    public boolean pageFinished = false;
    public boolean reloaded = false;

    public static boolean isPageFinished(SystemPostActivity activity) {
        return activity.pageFinished;
    }

    public static boolean accessShouldOverrideX5Request(SystemPostActivity activity, WebResourceRequest request) {
        return activity.shouldOverrideX5Request(request);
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

    public static void accessReloadPage2(SystemPostActivity activity) {
        activity.reloadPage2();
    }

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * Decides whether a link clicked in the page is handled here instead of loading in the web
     * view. A true result means the page itself does not navigate.
     */
    private boolean afterShouldOverrideUrlLoading(android.webkit.WebResourceRequest request) {
        Logger.e("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        // tel: links open the dialer with the number filled in, and the call is not placed.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }
        // Links whose scheme starts with the app's own pinyin name are routed inside the app, not
        // loaded as web pages.
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            ChannelNavigator.navigate(mContext, url, false);
            return true;
        }
        // Any other non-web scheme is handed to an external app, but only when some activity can
        // resolve the intent. An empty URL or a failed parse falls through to the final return.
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
            reloadPage2();
        }
        // From API 26 on, the result is false for every case not handled above, so the web view
        // loads the URL. Below 26 it is true even when no external app was found.
        return Build.VERSION.SDK_INT < 26;
    }

    public static void setLastTitle(SystemPostActivity activity, String title) {
        activity.lastTitle = title;
    }

    public static void showToastMessage(SystemPostActivity activity, String message) {
        activity.showLoadingMessage(message);
    }

    public static Context getOwnerContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setForumUrl(SystemPostActivity activity, String url) {
        activity.mForumUrl = url;
    }

    public static void accessHandleLongPress(SystemPostActivity activity, View view) {
        activity.handleLongPress(view);
    }

    public static Context getCurrentContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setCurrentFloor(SystemPostActivity activity, int floor) {
        activity.currentFloor = floor;
    }

    public static String accessProcessUrl(SystemPostActivity activity, String url) {
        return activity.processUrl(url);
    }

    public static Context getPageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setJumpPosition(SystemPostActivity activity, int position) {
        activity.jumpPosition = position;
    }

    public static IWebview getWebView2(SystemPostActivity activity) {
        return activity.getIWebview();
    }

    public static Context getWindowContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setPendingPage(SystemPostActivity activity, int page) {
        activity.pendingPage = page;
    }

    public static String accessGetPageUrl(SystemPostActivity activity) {
        return activity.getPageUrl();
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

    private IWebview getIWebview() {
        return getWebviewStrategy().getWebview();
    }

    /**
     * Creates the web view wrapper on first use, or again when the old wrapper has lost its view.
     * The X5 engine is used only when the base settings enable it, otherwise the system web view.
     * Every caller of getIWebview goes through here, so it never returns from a null wrapper.
     */
    private WebCallback getWebviewStrategy() {
        WebCallback strategy = iWebview;
        if (strategy == null || strategy.getWebview() == null) {
            IWebview webview = BaseSettingUtils.getInstance().isX5Enabled() ? new CustomWebviewX5(this) : new CustomWebview(this);
            iWebview = new WebCallback(webview);
        }
        return iWebview;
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
        activity.loadData();
    }

    public static Context getInitContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * 重置分页状态
     */
    private void resetPagingState() {
        currentRound = 0;
        mMaxRetry = 2;
        filterType = 0;
        currentPage = 1;
        totalPage = 1;
    }


    /**
     * Builds the toolbar, the dialogs and every click listener. The dialogs are created before
     * setupClickListeners and initListener because initListener attaches to shareDialog's confirm
     * and cancel views.
     */
    private void initView() {

        setSupportActionBar(toolbar);

        // Lets the root layout pad for the status bar, and clears the toolbar's default content
        // insets so custom toolbar content starts at the edge.
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);


        likeIcon = (ImageView) findViewById(net.duohuo.magapp.dzrw.R.id.imv_like);

        optionDialog = new net.duohuo.magapp.dzrw.wedgit.dialog.PageSelectDialog(mContext);

        shareDialog = new JumpPageDialog(mContext);

        // In dark mode the comment icon is tinted white so it stays visible.
        if (com.qianfanyun.base.util.ThemeUtil.isDarkMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Pull-to-refresh first makes the bottom bar visible again and saves the scroll position,
        // then reloads, so the reader can be put back at the same place.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_bottom.setVisibility(View.VISIBLE);

                saveScrollPosition(SystemPostActivity.this);
                showReplyPanel(SystemPostActivity.this);
                reloadPage2();
            }
        });
        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPostDialog(SystemPostActivity.this)
                        .show(getTotalPage(SystemPostActivity.this), getCurrentPage(SystemPostActivity.this), toolbar);
            }
        });

        // The cover view dims the page while the page picker is open. The arrow on the page label
        // points up while the picker is shown and down after it closes.
        optionDialog.setOnPageSelectListener(new net.duohuo.magapp.dzrw.wedgit.dialog.PageSelectDialog.OnPageSelectListener() {
            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                Animation showAnimation = getPostDialog(SystemPostActivity.this).getShowAnimation(getAnimShowContext(SystemPostActivity.this));
                cover.startAnimation(showAnimation);
                Drawable drawable = ContextCompat.getDrawable(getDrawableUpContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                // Bounds must be set by hand because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onDismiss() {
                Animation hideAnimation = getPostDialog(SystemPostActivity.this).getHideAnimation(getActivityContextForShare(SystemPostActivity.this));
                cover.startAnimation(hideAnimation);
                cover.setVisibility(View.GONE);

                Drawable drawable = ContextCompat.getDrawable(getActivityContextForWeb(SystemPostActivity.this), R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            // Picking a page resets the target pid to "0" so the reload opens at the top of that
            // page rather than at a specific floor.
            @Override
            public void onPageSelected(int page) {
                setReplyPage(SystemPostActivity.this, page);
                setDefaultPid(SystemPostActivity.this, "0");
                reloadPage2();
            }
        });

        // A collect state of 1 means the post is already collected. A click then sends 0 to remove
        // it, otherwise it sends 1 to add it. The id comes from a string and goes through
        // parseInt, so a non-numeric value throws here.
        rlCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getCollectStatus2(SystemPostActivity.this) == 1) {
                    showToastMessage(SystemPostActivity.this, "正在取消收藏...");
                    collectThread(SystemPostActivity.this, Integer.parseInt(getShareImage(SystemPostActivity.this)), 0);
                } else {
                    showToastMessage(SystemPostActivity.this, "正在收藏...");
                    collectThread(SystemPostActivity.this, Integer.parseInt(getShareImage(SystemPostActivity.this)), 1);
                }
            }

        });

        // The bus is registered here, so this activity receives bus events from this point on.
        MyApplication.getBus().register(this);
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on share hides the red dot and saves a flag so the dot stays
                // hidden in later sessions.
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                LocalCacheManager.getInstance().putBoolean("forum_has_show_share_red_point", true);
            }
        });
        setupClickListeners();
        initListener();
        // Toolbar taps are ignored while a load is in progress. When a stored time from an earlier
        // tap exists and the gap is under 200 ms, a double tap, the web view scrolls to the top
        // and the stored time is cleared. Otherwise this tap's time is saved for the next check.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoading(SystemPostActivity.this)) {
                    return;
                } else {
                    if (getLastReplyTime(SystemPostActivity.this) > 0) {
                        setLastLoadTime(SystemPostActivity.this, System.currentTimeMillis());
                        long time = getLastLoadTime(SystemPostActivity.this) - getLastReplyTime(SystemPostActivity.this);
                        if (time < 200) {
                            getWebView2(SystemPostActivity.this).scrollTo(0, 0);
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
        // Debug-only toggle between the fixed and normal poster address. It returns a label for
        // the new state.
        addDebugFunction(new DebugFunction("海报固定地址") {
            @Override
            public String call() throws Exception {
                setFixedAddress(SystemPostActivity.this, !isFixedAddress(SystemPostActivity.this));
                return isFixedAddress(SystemPostActivity.this) ? "固定地址" : "正常地址";
            }
        });
        adjustButtonWidths();
    }
    private void initListener() {
        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClick();
            }
        });
        // The like button goes through ClickHelper and not a plain listener.
        adapter = new ClickHelper();
        adapter.bind(rl_forum_detail_like, new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                setCustomViewShown(SystemPostActivity.this, false);
                // Logged-out users go to login, with fast double clicks filtered out, rather than
                // liking.
                if (UserManager.getInstance().isLogin()) {

                    // A page count of 0 means the post has not loaded yet, so the like action is
                    // refused until it has.
                    if (getPageNum(SystemPostActivity.this) == 0) {
                        Toast.makeText(getPageDialogContext(SystemPostActivity.this), "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        //点赞
                        if(getLikeCount(SystemPostActivity.this) == 0){
                            getShareHelper(SystemPostActivity.this).perform(2);
                        }else {
                            getShareHelper(SystemPostActivity.this).perform(3);
                        }
                        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getCommentContext(SystemPostActivity.this), R.animator.btn_like_click);
                        animatorSet.setTarget(likeIcon);
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                try {
                                    // The same check, run after the animation, picks a selected
                                    // icon tinted with the theme's main color or the unselected
                                    // icon.
                                    if (getLikeCount(SystemPostActivity.this) == 0) {
                                        likeIcon.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(getKeyboardContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getInitContext(SystemPostActivity.this))));
                                    } else {
                                        imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                    }
                                    setFloorTitle(SystemPostActivity.this, null);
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
                    if (isFastDoubleClick())
                        return;
                    Intent intent = new Intent(getHostContext(SystemPostActivity.this), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Jump-to-page confirm. An empty entry gets its own message. Text that is not a number
        // stays at page 0, which then fails the 1..total range check, so only pages 1 through
        // total reach the reload.
        shareDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pageStr = getPhotoDialogHolder(SystemPostActivity.this).getPageEditText().getText().toString();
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
                dismissKeyboard(SystemPostActivity.this);
                getPhotoDialogHolder(SystemPostActivity.this).dismiss();
                reloadPage2();
            }
        });

        shareDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(SystemPostActivity.this);
                getPhotoDialogHolder(SystemPostActivity.this).dismiss();
            }
        });
    }

    private void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }

    /**
     * Hides the soft keyboard. It uses the focused view's window when there is one, and otherwise
     * the jump dialog's page field, which may hold the input while the dialog is up.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {//拿到当前页面的焦点
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                imm.hideSoftInputFromWindow(shareDialog.getPageEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
