package net.duohuo.magapp.dzrw.activity.Forum;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import appevent.OpenRewardEvent;
import appevent.PostRefreshEvent;

import asset.AssetBitmapUtil;

import butterknife.BindView;

import callback.HttpCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.InAppShareUtil;
import com.qianfanyun.base.util.ReportUtils;
import com.qianfanyun.base.util.ShareHelper;
import com.qianfanyun.base.util.TaskTriggerUtil;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.Logger;
import com.wangjing.utilslibrary.MainHandler;
import com.wangjing.utilslibrary.StringUtils;

import image.Base64Util;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jsbridge.RefreshEventToH5Util;
import jsbridge.WebViewTypeUtil;

import net.duohuo.magapp.dzrw.MainTabActivity;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.wedgit.PostBottomRedPacket;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;

import network.ApiClient;

import redpacketevent.RedPacketEvent;

import retrofit2.Call;

import user.UserManager;

import webevent.WebCloseEvent;
import webevent.WebFollowEvent;
import webevent.WebLikeEvent;
import webevent.WebPageEvent;
import webevent.WebReplyEvent;
import webevent.WebReportEvent;
import webevent.WebRewardListEvent;

import webmenu.WebMenuHelper;

/**
 * Forum post page hosted in a web view; its state is driven mostly by bus events sent from the
 * page's JS bridge. Handlers that carry a tag return early unless it matches eventTag, so several
 * open pages do not react to each other's events.
 */
public class SystemPostActivity extends BaseActivity {
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num; // 回复右上角显示的主题回复数
    @BindView(R.id.tv_page)
    TextView tvPage;

    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;


    public FrameLayout webContainer;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public View contentView;
    public ImageLongClickDialog dialog;

    public WebMenuHelper webMenu;

    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;



    public String replyName;
    public String threadId = null;
    public int fid;
    public String defaultPid = "0";
    public ImageView likeIcon;
    // 分享内容
    public String authorName, mContent, shareUrl, shareContent, shareDescription;
    public int shareType;
    public WxParams wxParams;
    // web分享信息
    public String forumTitle, lastTitle;
    public int userId;
    // 添加关注
    public boolean followInProgress = false;
    public int replyCount;
    public boolean isFirstLoad = true;
    public String replyNumText, mLoadUrl;

    public String pageSource = "";
    public ShareEntity shareEntity;
    public int pageNo;
    public float density;
    // 描述
    public String rewardDesc;
    // 分页
    public int currentPage = 1;
    public int totalPage = 1;

    public ProgressDialog progressDialog;

    // true -> 源自于新js_bridge
    public boolean fromNewJs = false;
    // 用于匹配本页面事件的 tag
    public String eventTag;
    public boolean isCustomViewShown = false;


    /**
     * eventTag is dereferenced here, so it must be set before any QfH5_AddressEvent arrives or
     * this throws; an event with a null tag simply does not match.
     */
    public void onEvent(QfH5_AddressEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", event.getId());
        RefreshEventToH5Util.callback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
    }

    public void onEvent(WebRewardListEvent event) {
        // Unlike the address handler, this calls equals on the event's tag, so an event with a
        // null tag throws instead of being ignored.
        if (!event.getTag().equals(eventTag)) {
            return;
        }

        Logger.debug("tester", "postActivity rewardlist");
        // The tid and pid from the event are read but not used; the rank list is always opened for
        // this page's threadId.
        event.getTid();
        event.getPid();
        String type = event.getTypeHeader();

        Intent intent = new Intent(this, RankListActivity.class);
        // An empty threadId sends 0; a non-numeric threadId makes parseInt throw
        // NumberFormatException.
        intent.putExtra("tid", StringUtils.isEmpty(threadId) ? 0 : Integer.parseInt(threadId));
        intent.putExtra("type", 1);
        intent.putExtra("type_header", type);
        startActivity(intent);
    }

    public void onEvent(QfH5_RefreshEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        // Paging state is reset before reloading so the page counter does not keep the old page
        // against the new data.
        resetPagingState();
        loadSettingsThenData();
    }

    /**
     * This handler has no tag check, so a PostRefreshEvent from any source reloads this page.
     */
    public void onEvent(PostRefreshEvent event) {
        resetPagingState();
        loadSettingsThenData();
    }

    public void onEvent(OpenRewardEvent event) {
        jumpRewardPage();
    }


    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        Logger.e("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        // Each value gets + "" so a null field reaches the share helper as the text "null" rather
        // than as null.
        ShareHelper shareDialog = new ShareHelper(mContext, getSupportFragmentManager(), threadId + "",
                getReplyName() + "", shareUrl + "", shareDescription + "", shareContent + "",
                0, shareType, wxParams, mContent);
        // The share image is the web view's drawing cache, which can be null if caching is not
        // enabled on that view.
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
                shareEntity = new ShareEntity(threadId + "", getReplyName() + "", shareUrl + "", shareDescription + "",
                        shareContent + "", 0, shareType, forumTitle);
                InAppShareUtil.share(mContext, shareEntity);
                break;
            // Any platform other than 1 to 6 reports an error back to the page, but only when a
            // callback name was registered through QfH5_SetShareInfoEvent.
            default:
                if (!StringUtils.isEmpty(lastTitle)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + "" + "分享平台错误，platforum:0不存在");
                    RefreshEventToH5Util.callback(getIWebview(), 0, jsonObject.toString(), lastTitle);
                }
        }
    }

    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // These values are kept for the next share request; each + "" turns a missing field into
        // the text "null".
        authorName = event.getTitle() + "";
        shareUrl = event.getUrl() + "";
        shareContent = event.getImage() + "";
        shareDescription = event.getDescription() + "";
        shareType = event.getShareType();
        this.forumTitle = event.getShareAppLink();
        this.fromNewJs = event.isFromNewJS();
        // lastTitle holds the JS callback name used to report share results; the success and
        // failure handlers do nothing while it is empty.
        this.lastTitle = event.getFunctionName();
        Logger.e("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + authorName +
                "; shareLink : " + shareUrl + ": sahreimg: " + shareContent + "; sharecontent: " +
                shareDescription + "; fromNewJs: " + fromNewJs + "; shareFunctionName: " + lastTitle);
    }

    public void onEvent(QfH5_SetTitleEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
    }

    public void onEvent(QfH5_ShareSuccessEvent event) {
        if (StringUtils.isEmpty(lastTitle)) {
            return;
        }
        if (webContainer != null) {
            // The result is posted to the page after 500 ms and only while the container exists;
            // the callback is skipped unless isCollected reports true.
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", event.getPlatType());
                        if (SystemPostActivity.isCollected(SystemPostActivity.this)) {
                            RefreshEventToH5Util.callback(SystemPostActivity.getWebView2(SystemPostActivity.this), 1,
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
        if (StringUtils.isEmpty(lastTitle)) {
            return;
        }
        if (webContainer != null) {
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + event.getFailedReason());
                    if (SystemPostActivity.isCollected(SystemPostActivity.this)) {
                        RefreshEventToH5Util.callback(SystemPostActivity.getWebView2(SystemPostActivity.this), 0,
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
        // Only type 2 toggles the share and collect buttons; hideMenu 1 hides both, and any other
        // value shows them.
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
        // Only the value 1 hides the share entry; any other value shows it. The change is skipped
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
        // Only the value 1 hides the external-open entry; any other value shows it.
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
        // isCustomViewShown is set before togglePostLike runs.
        isCustomViewShown = true;
        togglePostLike(event.getJsCallbackName() + "");
    }

    public void onEvent(WebReplyEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // fid is still 0 until post data has loaded, so the reply is refused with a "loading"
        // toast instead of opening the editor without a forum id.
        if (fid == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Replying requires a bound phone and no active face-auth limit; each check returns
        // quietly, leaving any prompt to the utility.
        if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        String postName = event.getUserName();
        // When the user label contains "楼主", that marker is appended to the name so the editor
        // shows the reply target as the thread author.
        if (!TextUtils.isEmpty(event.getUserLabel()) && event.getUserLabel().contains("楼主")) {
            postName = event.getUserName() + "(楼主)";
        }
        this.openReplyEditor(event.getPid(), "回复", postName, event.getContent(), null, 1, null);
        // isFirstLoad and pageSource record which pid was replied to; ForumReplySuccessEvent later
        // passes that pid to the page as the source.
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
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        // threadId and the event pid must both be numeric; Integer.valueOf throws on null or
        // non-numeric text.
        ReportUtils.report(mContext, Integer.valueOf(threadId), event.getReportType(), Integer.valueOf(event.getPid()));
    }

    public void onEvent(WebPageEvent event) {
        try {
            if (!event.getTag().equals(eventTag)) {
                return;
            }
            // The page from the event is taken only while currentPage <= totalPage; no upper bound
            // is applied to the new value, so the label can show, for example, 5/3.
            if (currentPage <= totalPage) {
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
        // Type 1 opens the main tab screen in a new task before finishing, so the user does not
        // fall out of the app.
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
        int focusAction = 0;
        // The event carries the current status: followStatus 1 means already following, so action
        // 0 unfollows; any other status sends action 1 to follow.
        if (event.getFollowStatus() == 1) {
            focusAction = 0;
        } else {
            focusAction = 1;
        }
        // A request already in flight blocks new ones until onAfter clears the flag, which stops
        // double taps from sending opposite requests.
        if (followInProgress) {
            return;
        }
        try {
            followInProgress = true;
            if (focusAction == 1) {
                showProgress("正在关注用户...");
            } else if (focusAction == 0) {
                showProgress("正在取消关注用户...");
            }
            // progressDialog is assumed to be created by showProgress; the try block keeps a
            // failed dialog from stopping the request.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A final copy of the action is needed for use inside the anonymous callback.
        int finalFocusAction = focusAction;

        ApiClient.getInstance().create(UserService.class).followUser(userId + "", focusAction).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                try {
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after every request, success or failure, on the UI thread; the
                            // dialog is dismissed only while the activity is not finishing.
                            SystemPostActivity.setHasPendingComment(SystemPostActivity.this, false);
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
                // Only ret 0 is success: the page callback receives the action taken, such as
                // name(1) after a follow; other returns and failures are ignored here.
                if (result.getRet() == 0) {
                    RefreshEventToH5Util.evaluateJs(SystemPostActivity.getWebView2(SystemPostActivity.this),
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

        try {
            // Reply success events are matched by thread id, not by eventTag.
            if (!event.getTag().equals(threadId)) {
                return;
            }
            TaskTriggerUtil.INSTANCE.trigger(mContext, 4);
            // The pid saved by the reply handler is passed as the source only while isFirstLoad is
            // true; otherwise "0" is sent.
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
                            // Line breaks are removed along with each replacement so the content
                            // fits inside the single JS call; content with no emoji keeps its line
                            // breaks.
                            mLoadUrl = mLoadUrl.replace(expressionCode, imgTag).replace("\n", "").replace("\r", "");
                        }
                    }
                }
            }
            String uid = UserManager.getInstance().getUid();
            String accessToken = UserManager.getInstance().getToken();
            String username = event.getReply_username() + "";
            String avatar = event.getReply_avatar() + "";
            String replyId = event.getPid() + "";

            // Every argument goes through toJsString so quotes and backslashes in user text cannot
            // break the JS call.
            String js = "javascript:client_comment_user(" + toJsString(source) + "," + toJsString(uid) + ","
                    + toJsString(accessToken) + "," + toJsString(mLoadUrl) + "," + toJsString(username) + ","
                    + toJsString(avatar) + "," + toJsString(replyId) + ")";
            {
                Logger.e("ForumReplySuccessEvent", "url: " + js);
                // The X5 and system web views have separate evaluateJavascript APIs with different
                // ValueCallback types.
                if (WebViewTypeUtil.isX5(getIWebview())) {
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
                // The page count is recomputed from the new reply total, so one extra reply can
                // add a page.
                totalPage = calcPageCount(numOfReply);
                setPageText(totalPage, currentPage);

                // Task info is shown after one second and only when the event carries it.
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


    private static String toJsString(String value) {
        // A null value is sent as an empty JS string instead of null; JSON encoding gives a quoted
        // and escaped literal, for example a"b becomes "a\"b".
        return JSON.toJSONString(value == null ? "" : value);
    }

    /**
     * JsOpenRedPacketEvent   红包网页端
     *
     * @param event
     */

    public void onEvent(JsOpenRedPacketEvent event) {
        // This handler has no tag check. The page callback receives a one-element array holding
        // the event object plus the open and err fields.
        try {
            JSONArray array = new JSONArray();
            JSONObject jsonObject;
            if (event.object != null) {
                // JSON.toJSON returns a JSONObject only for bean or map values; anything else
                // makes the cast fail, and the catch drops the callback.
                jsonObject = (JSONObject) JSON.toJSON(event.object);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("open", event.open);
            jsonObject.put("err", event.err);

            array.add(jsonObject);
            RefreshEventToH5Util.callback(getIWebview(), event.open, array.toString(), event.getFunctionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void onEvent(RedPacketEvent event) {

        if (!event.getTag().equals(eventTag)) {
            return;
        }

        // Only source 1 events are handled. Type 1 covers status 4 (reported to the page) and
        // status 3 (stored locally); type 2 reports an error.
        if (event.getSource() != 1) {
            return;
        }
        if (event.getType() == 1) {
            if (event.getStatus() == 4) {
                try {
                    String msg = "";
                    String content = event.getData().getContent();
                    // Both sides of this condition read the same content, so msg is the content
                    // when it is non-empty and stays "" otherwise.
                    if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(content = event.getData().getContent())) {
                        msg = content;
                    }
                    JSONObject jsonObject = new JSONObject();
                    // order_id and cash are always sent as 0; only gold and desc come from the
                    // event.
                    jsonObject.put("order_id", 0);
                    jsonObject.put("cash", 0);
                    jsonObject.put("gold", event.getGold());
                    jsonObject.put("desc", msg);
                    RefreshEventToH5Util.callback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (event.getStatus() == 3) {
                // Status 3 only stores the reward count, amount and description for later use;
                // nothing is sent to the page.
                pageNo = event.getNum();
                density = event.getGold();
                rewardDesc = event.getDesc();
            }

        } else if (event.getType() == 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "" + event.getError());
            RefreshEventToH5Util.callback(getIWebview(), 2, jsonObject.toString(), event.getFunctionName());
        }
    }

}
