package net.duohuo.magapp.dzrw.activity.Forum;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import api.ApiClient;
import butterknife.BindView;
import callback.HttpCallback;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.utilslibrary.ScreenUtils;
import com.wangjing.utilslibrary.Logger;

import dao.ForumViewStateDao;
import db.ForumViewStateHelper;
import interact.InfoInterActUtils;

import java.net.MalformedURLException;
import java.net.URL;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.js.system.SystemCookieUtil;
import net.duohuo.magapp.dzrw.webviewlibrary.WebViewSetting;
import net.duohuo.magapp.dzrw.wedgit.dialog.PhotoDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.JumpPageDialog;

import popup.ForumPopup;

import retrofit2.Call;

import user.UserManager;

import utils.ForumDetailHelper;
import utils.ProgressDialogFactory;

public class SystemPostActivity extends BaseActivity {
    // ==================== 常量 ====================

    public static final int REQUEST_FILE_CHOOSER = 1;
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    public static final int REQUEST_REPLY = 2;

    // ==================== 状态 ====================

    public String authorName;
    public ReplyConfig replyConfig;
    public String extraParam;
    public ForumPopup forumPopup;
    public int replyMode;
    public String commentTid;
    public String floorNumber;
    public int rootPaddingTop;
    public boolean fitsSystemWindows;
    public ForumDetailHelper forumDetailHelper;
    public JumpPageDialog shareDialog;
    public ProgressDialog progressDialog;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public ImageView likeIcon;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    public FrameLayout webViewContainer;
    public ImageLongClickDialog longClickDialog;
    public String url;
    public String forumTitle;
    public String sourceUrl;
    public View contentView; // 自定义视频容器
    public int currentPage2;
    public int currentPage3;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    public int currentRound;
    public int savedOrientation;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public float density;
    public PhotoDialog photoDialog;
    public String replyNumText;
    public int fid;
    public String rewardDesc;
    public int likeStatus;
    public int userId;
    public String collectStatus;
    public int posterMode;
    public boolean isRetweet;
    public int collectStatus2; // 0 = 未收藏
    public long startTimestamp;
    public String threadId = null;
    public String defaultPid = "0";
    public int favoriteCount = 0;
    public int likeCount = 0;
    public boolean followInProgress = false;
    public boolean isFirstLoad = true;
    public String defaultTitle = "";
    public boolean isEditable = false;
    public boolean isPageVisible = true;
    public boolean isHotPing = false;
    public int filterType = 0;
    public int dy = 0;
    public int currentPage = 1;
    public int totalPage = 1;
    public int shareStatus = 0;
    public boolean fromNewJs = false;
    public Handler handler = new Handler();
    public long mStartTime = 0L;
    public long lastRefreshTime = 0L;
    public int lastReplyId = 0;
    public boolean fixedAddressEnabled = false;
    public boolean hasShowTip = false;

    // ==================== 文件选择 ====================

    public final boolean openSystemFileChooser(android.webkit.ValueCallback<Uri[]> callback,
            WebChromeClient.FileChooserParams params) {
        Logger.e("onShowFileChooser==>", "执行了");
        // The file chooser dialog is created lazily, the first time either engine asks for it.
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setSystemFileCallback(callback, params);
        photoDialog.show();
        // Returning true tells the WebView the chooser was handled, so the callback must be
        // resolved later through the dialog.
        return true;
    }

    public final boolean openX5FileChooser(ValueCallback<Uri[]> callback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        Logger.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setX5FileCallback(callback, params);
        photoDialog.show();
        return true;
    }

    /**
     * 按每页10条计算页数，0条时为1页
     */
    public final int getPageCount(int total) {
        int extraPage = 1;
        if (total == 0) {
            return 1;
        }
        // Page count at ten items per page, rounding up: 25 gives 2 + 1 = 3 pages, 30 gives
        // exactly 3, 0 returns 1 early so an empty list still counts as one page.
        return total / 10 + (total % 10 <= 0 ? 0 : extraPage);
    }

    public final void jumpRewardPage() {
        getIWebview().loadUrl("javascript:client_reward_jump()");
    }

    public final void toggleSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 底部评论、点赞、分享按钮等宽
     */
    public final void initBottomButtonWidth() {
        // Screen width minus 43dp of margins, scaled by 0.41551247, then split into three equal
        // widths. On a 1080px screen at density 3 (129px of margins) that is 951 * 0.4155 / 3 ≈
        // 131px per button.
        float width = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(mContext, 43.0F)) * 0.41551247F / 3.0F;
        ViewGroup.LayoutParams commentParams = post_comment.getLayoutParams();
        // Truncated once and reused so the comment, like and share buttons always get identical
        // widths.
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

    /**
     * 基础配置齐全时直接加载页面，否则先拉取配置
     */
    public final void checkBaseSettingAndLoad() {
        // The page is loaded at once only when the cookie domain, the cookie name and the allowed
        // domains are all present. If any one is missing, the base setting is requested first and
        // loading waits for its callback.
        if (!TextUtils.isEmpty(BaseSettingUtils.getInstance().getCookieDomain())
                && !TextUtils.isEmpty(BaseSettingUtils.getInstance().getCookieName())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            loadWebPage();
        } else {
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    if (success) {
                        // A failure while loading after the settings arrive is only logged. The
                        // loading view is left as it is in that case.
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

    public final void showProgressDialog(String message) {
        if (ProgressDialogFactory.useSystemStyle()) {
            progressDialog = ProgressDialog.show(mContext, null, message);
        } else {
            progressDialog = ProgressDialog.show(mContext, null, message);
        }
    }

    // ==================== 视频全屏 ====================

    public final void showCustomView(View view) {
        // Only the X5 engine gets the extra back button over the video.
        if (WebViewSetting.isX5()) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitFullScreen();
                }
            });
        }
        contentView = view;
        // The video view is hidden before it is moved into the full-screen container.
        view.setVisibility(View.GONE);
        // The root's fitsSystemWindows flag and top padding are saved before being cleared, so
        // leaving full screen can put the layout back as it was.
        fitsSystemWindows = rel_root.getFitsSystemWindows();
        rootPaddingTop = rel_root.getPaddingTop();
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);
        view.setSystemUiVisibility(775);
        // The container is emptied first so it only ever holds one custom view.
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view);
        frame_full_video.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.GONE);
        // Adding FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN together hide the status
        // bar. If the force flag stays set, it wins over the full-screen flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    // ==================== 工具 ====================

    /**
     * 数字格式化，万以上显示为 x.xw
     */
    public final String formatCount(String count) {
        try {
            // Values of 10000 and above become one decimal place plus "w", so 12345 becomes
            // "1.2w". Smaller numbers are returned as parsed, and text that is not a number is
            // returned unchanged.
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
            // A malformed URL gives an empty host instead of throwing.
            host = new URL(urlString).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            host = "";
        }
        return host;
    }

    public final int readSavedScrollY() {
        // threadId must be a numeric string: null or non-numeric text makes parseInt throw here.
        // With no saved state, the scroll position is 0.
        ForumViewStateEntity forumViewStateEntity = ForumViewStateHelper.getForumViewState(Integer.parseInt(threadId));
        return forumViewStateEntity == null ? 0 : forumViewStateEntity.getScrollY();
    }

    /**
     * 获取楼主标签
     */
    public final String getLandlordLabel() {
        // The floor number is appended in brackets only when it is present.
        return !TextUtils.isEmpty(floorNumber) ? "楼主(" + floorNumber + ")" : "楼主";
    }

    /**
     * 获取回复对象名
     */
    public final String getReplyName() {
        // Falls back to collectStatus when authorName is empty.
        return TextUtils.isEmpty(authorName) ? collectStatus : authorName;
    }

    // ==================== 回复 ====================

    public final void onReplyClick() {
        // The checks run in this order: double-tap guard, login, page data loaded (fid stays 0
        // until then), phone binding, then the face-auth limit. Any failed check stops before the
        // editor opens.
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
            // Users who are not logged in are sent to the login screen instead of the reply
            // editor.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public final void initBottomListener() {
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share type 1 uses the custom share. Any other value uses the share dialog.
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
                // A non-empty, non-"0" comment tid opens a new instance of this activity in
                // comment mode. Otherwise the current page shows its replies through the page's
                // own script.
                if (!TextUtils.isEmpty(SystemPostActivity.getCommentTid(SystemPostActivity.this))
                        && !SystemPostActivity.getCommentTid(SystemPostActivity.this).equals("0")) {
                    if (SystemPostActivity.this.webViewContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + SystemPostActivity.getTid(SystemPostActivity.this));
                        intent.putExtra("toComment", true);
                        SystemPostActivity.this.startActivity(intent);
                    }
                } else {
                    SystemPostActivity activity = SystemPostActivity.this;
                    if (activity.webViewContainer != null) {
                        // These flags are set before the script call so that its result is handled
                        // as a reply-view request from the new script interface.
                        activity.isEditable = true;
                        SystemPostActivity.setFromNewJs(SystemPostActivity.this, true);
                        SystemPostActivity.getWebviewOf(SystemPostActivity.this).loadUrl("javascript:client_view_reply();");
                    }
                }
            }
        });
    }

    // ==================== 保存/记录 ====================

    public final void saveScrollY() {
        // If this thread has no saved state, a new row is inserted. Otherwise the existing row's
        // scroll position is updated, so there is at most one row per thread from this path.
        ForumViewStateEntity forumViewStateEntity = ForumViewStateHelper.getForumViewState(Integer.parseInt(threadId));
        if (forumViewStateEntity == null) {
            ForumViewStateHelper.insertForumViewState(Integer.parseInt(threadId), getIWebview().getScrollY2(), 1);
        } else {
            forumViewStateEntity.setScrollY(getIWebview().getScrollY2());
            ForumViewStateDao.getInstance().update(forumViewStateEntity);
        }
    }

    // ==================== 收藏 ====================

    public final void requestCollect(int tid, int collectType) {
        ApiClient.getInstance().create(ForumService.class).requestCollectThreadNew(tid, collectType)
                .enqueue(new HttpCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {
                // The progress dialog is only dismissed while the activity is still alive, which
                // avoids touching a window that is already gone.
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
                // The local state flips on any successful response: 0 becomes collected, anything
                // else becomes uncollected. The icon, the toast and the interaction record follow
                // that flip.
                if (collectStatus2 == 0) {
                    collectStatus2 = 1;
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                            R.mipmap.ic_forum_collection_selected),
                            ConfigHelper.getColorMainInt(mContext)));
                    // The favorite count in the response is passed to the toast, so the response
                    // data must be present on success.
                    CollectToastUtil.INSTANCE.showCollectToast(entity.getData().getFavorite(), tid, 2);
                    InfoInterActUtils.getInstance()
                            .newsInfoCollectV2("" + UserManager.getInstance().getUid(), "" + tid,
                            SystemPostActivity.getPageTitle(SystemPostActivity.this), "4", true);
                } else {
                    collectStatus2 = 0;
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                            R.mipmap.ic_forum_collection_unselected),
                            ContextCompat.getColor(mContext, R.color.color_666666)));
                    Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    InfoInterActUtils.getInstance()
                            .newsInfoCollectV2("" + UserManager.getInstance().getUid(), "" + tid,
                            SystemPostActivity.getPageTitle(SystemPostActivity.this), "4", false);
                }
            }
        });
    }
}
