package net.duohuo.magapp.dzrw.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.CustomDialog;
import com.qianfanyun.base.wedgit.share.ShareMenuListener;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.Logger;
import webview.WebCallback;
import user.UserManager;

import sharemenu.ShareMenuDialog;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.JumpPageDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.OptionDialog;

public class SystemPostActivity extends BaseActivity {
    public static final int TYPE_AWARD = 3;
    public int maxPage;
    public String shareUrl;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public String shareContent;
    public String shareTitle;
    public String shareDescription;
    public int replyCount;
    public WxParams wxParams;
    public int fid;
    public PaiPublishZhuanFaEntity paiPublishEntity;
    public String mForumUrl;
    public String paiCallbackName;
    public String inspireCallbackName;
    public ShareMenuDialog shareMenu;
    public CustomDialog customDialog;
    public ShareEntity shareEntity;
    public String authorName;
    public JumpPageDialog shareDialog;
    public WebCallback iWebview;
    public ProgressDialog progressDialog;
    public ViewStub mVideoStub;
    public String mLoadUrl;
    public WebView webView;
    public OptionDialog optionDialog;
    public ImageView likeIcon;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    public FrameLayout webContainer;
    public ImageLongClickDialog dialog;
    public String redirectUrl;
    public View contentView;
    public int replyMode;
    public int pageNo;
    public float density;
    public int currentPage3;
    public int currentPage2;
    public int userId;
    public String collectStatus;
    public int shareType;
    public boolean isRetweet;
    public int pageSize;
    public long loadStartTime;
    public String threadId = null;
    public boolean fastClickLock = false;
    public int favoriteCount = 0;
    public boolean followInProgress = false;
    public String defaultTitle = "";
    public boolean fromNewJs = false;
    public int currentPage = 1;
    public int totalPage = 1;
    public boolean isNeedLoginRefresh = false;
    public boolean isOpenDirectly = false;
    public boolean hasPreload = false;
    public boolean isCustomViewShown = false;
    public boolean needRefresh = false;
    public boolean firstLoad = true;
    public boolean isPaused = false;

    private void initShareDialog() {
        ShareMenuDialog.Builder builder = new ShareMenuDialog.Builder(mContext, 0).setShowPoster(BaseSettingUtils.getInstance().getPosterSwitch() != 0).setSinglePage(maxPage == 1).setShowForum(!TextUtils.isEmpty(mForumUrl));
        // Each option depends on one value: the poster entry needs a nonzero poster switch,
        // single-page mode needs maxPage exactly 1, and the forum entry needs a non-empty
        // mForumUrl.
        if (!fastClickLock) {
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
        // whichever build path ran.
        shareMenu.setWebview(getIWebview());
        shareMenu.setListener(new ShareMenuListener() {
            @Override
            public void onCollect(int status) {
                super.onCollect(status);
                // The status is stored first and then read back through the accessor, so the icon
                // follows the stored value, not the raw argument.
                SystemPostActivity.setCollectStatus(SystemPostActivity.this, status);
                // A value of 1 shows the selected icon in the main theme color; any other value
                // shows the unselected icon in grey.
                if (SystemPostActivity.getCollectStatus2(SystemPostActivity.this) == 1) {
                    imvCollect.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getCollectContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getCollectToastContext(SystemPostActivity.this))));
                } else {
                    imvCollect.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getShareContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(SystemPostActivity.getDialogContext(SystemPostActivity.this), R.color.color_666666)));
                }
            }

            @Override
            public void onShareWeb() {
                super.onShareWeb();
                Logger.e("cost_time_load", System.currentTimeMillis() +"");
                // The fixed share address is used only when isFixedShareUrl is true; otherwise the
                // thread's own share address is loaded.
                if (SystemPostActivity.isFixedShareUrl(SystemPostActivity.this)) {
                    loadShareWeb("https://app.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(SystemPostActivity.getThreadShareUrl(SystemPostActivity.this));
                }

            }

            @Override
            public void onReverseOrder() {
                super.onReverseOrder();
                // Reversing flips the pending page between 1 and 0, depending on whether the
                // collect state is 0.
                if (SystemPostActivity.getCollectState(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setPendingPage(SystemPostActivity.this, 1);
                } else {
                    SystemPostActivity.setPendingPage(SystemPostActivity.this, 0);
                }
                // The panel is shown and the scroll position saved before the reload, so the saved
                // position belongs to the content being replaced.
                SystemPostActivity.showReplyPanel(SystemPostActivity.this);
                SystemPostActivity.saveScrollPosition(SystemPostActivity.this);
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
                SystemPostActivity.setPageStatus(SystemPostActivity.this, page);
                // The reply page is reset to 1 before reloading, so a new sort always starts from
                // the first page.
                SystemPostActivity.setReplyPage(SystemPostActivity.this, 1);
                SystemPostActivity.reloadPage2(SystemPostActivity.this);
            }

            @Override
            public void onFilterChanged(int page) {
                super.onFilterChanged(page);
                SystemPostActivity.setEditMode(SystemPostActivity.this, page);
                // Page size is forced to 2 only when the comment page is 1; other filter changes
                // keep the existing page size.
                if (SystemPostActivity.getCommentPage(SystemPostActivity.this) == 1) {
                    SystemPostActivity.setPageSize(SystemPostActivity.this, 2);
                }
                // As with sorting, the filtered list reloads from reply page 1.
                SystemPostActivity.setReplyPage(SystemPostActivity.this, 1);
                SystemPostActivity.reloadPage2(SystemPostActivity.this);
            }

            @Override
            public void onJumpPage() {
                super.onJumpPage();
                // The input is cleared each time, so a page number typed earlier does not carry
                // over into the next jump.
                SystemPostActivity.getPhotoDialogHolder(SystemPostActivity.this).getPageInput().setText(null);
                // With current page 3 and total page 10, the hint reads "当前3/10页".
                String s1 = "当前" + SystemPostActivity.getCurrentPage(SystemPostActivity.this) + "/" + SystemPostActivity.getTotalPage(SystemPostActivity.this) + "页";
                SystemPostActivity.getPhotoDialogHolder(SystemPostActivity.this)
                        .getPageHint()
                        .setText(s1);
                // The soft keyboard is requested visible before show(), so the page number can be
                // typed straight away.
                SystemPostActivity.getPhotoDialogHolder(SystemPostActivity.this).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                SystemPostActivity.getPhotoDialogHolder(SystemPostActivity.this).show();

            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                // Refresh uses the same show, save scroll, reload order as reversing, without
                // changing any page state.
                SystemPostActivity.showReplyPanel(SystemPostActivity.this);
                SystemPostActivity.saveScrollPosition(SystemPostActivity.this);
                SystemPostActivity.reloadPage2(SystemPostActivity.this);
            }

        });
    }

    /**
     * These static accessors take the activity as an argument so outside callers can read and
     * write its fields; each one only returns or sets a single field or forwards a single call.
     */
    public static String getShareUrl(SystemPostActivity systemPostActivity) {
        return systemPostActivity.shareDescription;
    }

    public static void setCustomViewShown(SystemPostActivity systemPostActivity, boolean b) {
        systemPostActivity.isCustomViewShown = b;
    }

    /**
     * Every LoadingView accessor returns the same mLoadingView instance, so changes made through
     * one are seen through all of them.
     */
    public static LoadingView getLoadingView(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getShareContent(SystemPostActivity systemPostActivity) {
        return systemPostActivity.shareContent;
    }

    public static void setWxParams(SystemPostActivity systemPostActivity, WxParams wxParams) {
        systemPostActivity.wxParams = wxParams;
    }

    public static LoadingView getLoadingViewForReply(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getShareTitle(SystemPostActivity systemPostActivity) {
        return systemPostActivity.shareUrl;
    }

    public static void setCustomViewCallback2(SystemPostActivity systemPostActivity, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        systemPostActivity.customViewCallback2 = customViewCallback;
    }

    public static LoadingView getLoadingViewForShare(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static int getCurrentPage(SystemPostActivity systemPostActivity) {
        return systemPostActivity.currentPage;
    }

    /**
     * Reloading goes straight to loadWebContent; no page or sort state is reset here.
     */
    public static void reloadPage(SystemPostActivity systemPostActivity) {
        systemPostActivity.loadWebContent();
    }

    public static Context getActivityContext(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static String getPageUrl(SystemPostActivity systemPostActivity) {
        return systemPostActivity.collectStatus;
    }

    /**
     * The progress value is forwarded unchanged to updateProgress.
     */
    public static void handlePageStatus(SystemPostActivity systemPostActivity, int newProgress) {
        systemPostActivity.updateProgress(newProgress);
    }

    public static LoadingView getLoadingViewForPage(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static String getThreadId(SystemPostActivity systemPostActivity) {
        return systemPostActivity.threadId;
    }

    /**
     * This covers the platform WebView; showFileChooserX5 below does the same for the X5 web view,
     * with that SDK's callback and parameter types.
     */
    public static boolean showFileChooser(SystemPostActivity systemPostActivity, android.webkit.ValueCallback<Uri[]> mUploadCallbackAboveL, WebChromeClient.FileChooserParams fileChooserParams) {
        return systemPostActivity.onShowFileChooser(mUploadCallbackAboveL, fileChooserParams);
    }

    public static LoadingView getLoadingViewForForum(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mLoadingView;
    }

    public static int getTotalPage(SystemPostActivity systemPostActivity) {
        return systemPostActivity.totalPage;
    }

    public static boolean showFileChooserX5(SystemPostActivity systemPostActivity, ValueCallback<Uri[]> mUploadCallbackAboveL, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        return systemPostActivity.onShowFileChooserX5(mUploadCallbackAboveL, fileChooserParams);
    }

    public static Context getActivityContextForShare(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static int getReplyTotal(SystemPostActivity systemPostActivity) {
        return systemPostActivity.replyCount;
    }

    /**
     * Whatever afterShouldOverrideUrlLoading returns is passed straight back as the override
     * decision.
     */
    public static boolean handleShouldOverrideUrl(SystemPostActivity systemPostActivity, android.webkit.WebResourceRequest webResourceRequest) {
        return systemPostActivity.afterShouldOverrideUrlLoading(webResourceRequest);
    }

    public static Context getActivityContextForWeb(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }
}
