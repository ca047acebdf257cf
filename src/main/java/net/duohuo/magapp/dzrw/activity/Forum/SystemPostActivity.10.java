package net.duohuo.magapp.dzrw.activity.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.UserManager;
import events.PacketReceivedEvent;
import events.RoundSettingEvent;
import inspiretask.TaskProgressEvent;
import inspiretask.TaskProgressManager;
import inspiretask.TaskRefreshEvent;
import jsbridge.JsCallbackHelper;
import jsentity.JsReplyEvent;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.advertisement.RewardVideoActivity;
import net.duohuo.magapp.dzrw.wedgit.PostBottomRedPacket;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.previewredpacket.CircleTaskProgress;
import reward.RewardVideoResultEvent;
import saveimage.SaveImageEvent;
import share.CusShareHelper;
import upload.UploadForumFailedEvent;
import upload.UploadPaiFailedEvent;
import upload.UploadPaiSuccessEvent;
import upload.UploadPublishForumSuccessEvent;

/**
 * Routes bus events back to the page loaded in this activity. Most handlers act only when the
 * event's tag equals eventTag, so events raised by other web pages are ignored. If eventTag is
 * null, those equals calls throw.
 */
public class SystemPostActivity extends BaseActivity {

    public FrameLayout webContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;

    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public String mContent;
    public String commentTitle;
    public String paiCallbackName;
    public String currentUrl;
    public String eventTag;//标识

    public int currentRound = 0;
    public int mMaxRetry = 2;
    public int filterType = 0;

    public boolean hasPreload = false;
    public String inspireCallbackName;//激励视频回调函数名
    public CusShareHelper cusShareHelper;
    public View contentView;
    public ImageLongClickDialog imageLongClickDialog;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    public int replyCount;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;

    public int pageNo;
    public float density;
    public String rewardDesc;
    public String threadId = null;
    public String flagValue = "0";

    public void onEvent(TaskProgressEvent event) {
        TaskProgressManager.getInstance().bindProgress(circle_task_progress, threadId);
    }

    /**
     * 购买结果 event
     */
    public void onEvent(PayResultEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        // Result code 9000 means success. When the order id equals pageNo, the page's
        // client_reward_success function is called with the user's id, name and avatar, the
        // constant 2, density and rewardDesc. Any other successful order goes to the named
        // callback instead.
        if (event.getResultCode() == 9000 && pageNo == event.getOrderId()) {
            String javascript = "javascript:client_reward_success(" + UserManager.getInstance().getUid() + "," + toJsStringLiteral(UserManager.getInstance()
                    .getUserName()) + "," + toJsStringLiteral(UserManager.getInstance().getAvatar()) + ",2," + density + "," + toJsStringLiteral(rewardDesc) + ")";
            // This checks webContainer but then calls getIWebview(). Keep the two in step if
            // either one changes.
            if (webContainer != null) {
                getIWebview().loadUrl(javascript);
            }
        } else if (event.getResultCode() == 9000) {
            // The callback is delayed 200 ms and fetches the web view again at that time, rather
            // than using one captured now.
            HandlerUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject resultCodeData = new JSONObject();
                    resultCodeData.put("order_id", event.getOrderId());
                    JsCallbackHelper.callback(getWebView2(SystemPostActivity.this), 1, resultCodeData.toString(),
                            event.getFunctionName());
                }
            }, 200);
        } else {
            JSONObject resultCodeData = new JSONObject();
            resultCodeData.put("error", event.getResultText());
            // On failure the raw result code is passed on as the callback state, along with the
            // result text under "error".
            JsCallbackHelper.callback(getIWebview(), event.getResultCode(), resultCodeData.toString(),
                    event.getFunctionName());
        }
    }

    private static String toJsStringLiteral(String value) {
        return JSON.toJSONString(String.valueOf(value)).replace("%", "\\u0025");
    }

    public void onEvent(RoundSettingEvent addTypeEvent) {
        // The tag is read from the event first here, so a null tag on the event throws, while a
        // null eventTag does not.
        if (!addTypeEvent.getTag().equals(eventTag)) return;
        currentRound = addTypeEvent.getCurrentRound();
        mMaxRetry = addTypeEvent.getMaxRetry();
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
        // paiCallbackName is set only by PostSideEvent. Until then, upload results are dropped.
        if (TextUtils.isEmpty(paiCallbackName)) return;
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
        String aa = ConfigHelper.getPaiName(mContext)+"发布失败";
        resultCodeData.put("error", "" + aa);
        // Pai results use state 1 for success and 0 for failure. Forum posts use 1 and 2.
        JsCallbackHelper.callback(getIWebview(), 0, resultCodeData.toJSONString(), paiCallbackName);
        Logger.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    /**
     * 用于发布派
     */
    public void onEvent(PostSideEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        this.paiCallbackName = event.getFunctionName();
    }

    /**
     * 上传帖子失败
     */
    public void onEvent(UploadForumFailedEvent event) {
        // commentTitle holds the page's callback function name, which is set by PostThreadEvent
        // and not by a title.
        if (TextUtils.isEmpty(commentTitle)) return;
        JSONObject resultCodeData = new JSONObject();
        resultCodeData.put("error", "帖子发布失败");
        JsCallbackHelper.callback(getIWebview(), 2, resultCodeData.toString(), commentTitle);
        Logger.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    /**
     * 上传帖子
     */
    public void onEvent(UploadPublishForumSuccessEvent event) {
        if (TextUtils.isEmpty(commentTitle)) return;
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
        // Concatenating with "" turns a null name into "null", which is not empty, so this check
        // stops only an actual empty name.
        if (TextUtils.isEmpty("" + event.getFunctionName())) return;
        if (!eventTag.equals(event.getFromTag())) return;
        JsCallbackHelper.callback(getIWebview(), 1, "", event.getFunctionName());
    }

    public void onEvent(PostThreadEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        this.commentTitle = event.getFunctionName();
    }

    /**
     * 礼物调用发送结果
     */
    public void onEvent(GiftResultEvent event) {
        if (!eventTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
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
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            // threadId starts as null, so a post red-packet event that arrives before it is set
            // throws here. The event id is compared as decimal text, for example 42 matches "42".
            if (threadId.equals(Integer.toString(event.getTargetId()))) {
                loadSettingsThenData();
            }
        }
    }

    public void onEvent(RedPacketReceiveEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (threadId.equals(Integer.toString(event.getId()))) {
                loadSettingsThenData();
            }
        }
    }

    /**
     * hybird上传图片
     */
    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(eventTag)) return;
        Logger.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        JsCallbackHelper.callback(getIWebview(), event.getState(),
                event.getJsonUrls(), event.getFunctionName());
    }

    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(eventTag))
            return;
        Logger.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event
                .getJsCallbackName());
        mContent = event.getWord();
        // currentUrl is reused to store the callback name. It does not hold a URL here.
        currentUrl = event.getJsCallbackName();
        if (!TextUtils.isEmpty(mContent)) {
            // An empty share word is reported with state 2 and an error message. Otherwise state 1
            // is sent with empty data.
            JsCallbackHelper.callback(getIWebview(), 1, "", currentUrl);
        } else {
            JSONObject resultCodeData = new JSONObject();
            resultCodeData.put("error", "口令不能为空哦");
            JsCallbackHelper.callback(getIWebview(), 2, resultCodeData.toString(), currentUrl);
        }
    }

    /**
     * This has no tag check, so every open page receives the callback. The same applies to
     * CusShareEvent.
     */
    public void onEvent(JsAddRedPacketEvent event) {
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
            // Returns without any callback to the page when checkLimit(1) is true.
            if (FaceAuthLimitUtil.INSTANCE.checkLimit(1))
                return;
            Map<String, String> data = new HashMap<>();
            data.put("additionalParams", jsEntity.getAdditionalParams());
            data.put("requestUrl", jsEntity.getRequestUrl());
            data.put("callbackName", jsEntity.getJsCallbackName());
            data.put("jsTag", eventTag);
            String tid = "";
            // The tid is left empty for web replies. The data map carries everything the editor
            // needs to call the page back, including jsTag, which routes the result to
            // CustomForumReplyEvent on this activity.
            openReplyEditor(tid, "回复 ", getLandlordLabel(), "0", jsEntity.getReplyInfo(), 2, data);
        }
    }

    /**
     * 回帖结果
     */
    public void onEvent(CustomForumReplyEvent event) {
        if (eventTag.equals(event.getTag())) {
            // The count is incremented before it is displayed, so the first reply shows 1 more
            // than the loaded replyCount.
            tv_reply_num.setText(formatCount(String.valueOf(++replyCount)));
            // 把回帖结果回调给网页
            JSONObject temp = JSON.parseObject(event.getCallbackParams());
            temp.put("is_anonymous", event.getAnonymous());
            JsCallbackHelper.callbackData(getIWebview(), temp.toString(), event.getCallbackName());
        }
    }

    //刷新任务进度
    public void onEvent(UpdateInsipreTask event) {
        if (eventTag.equals(event.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }

    //自定义分享
    public void onEvent(CusShareEvent event) {
        List<CusShareEntity> typelist = event.getList();
        cusShareHelper.setShareList(typelist);
        cusShareHelper.applyToWebView(getIWebview());
    }


    //切换全屏
    public void onEvent(FullVideoSizeEvent event) {
        Logger.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event
                .getHeight());
        // Acts only while a custom full-screen view is showing. The screen switches to landscape
        // only when width is strictly greater than height. Equal sizes leave the orientation
        // unchanged.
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
            // This flag tells RewardVideoActivity to reuse the preloaded ad. It is cleared once a
            // result arrives, so the next play does not assume a preload that has already been
            // used.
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
            // The callback name is kept for the later RewardVideoResultEvent. A second play before
            // the result arrives overwrites it.
            inspireCallbackName = event.getJsCallbackName();
            Intent intent = new Intent(mContext, RewardVideoActivity.class);
            intent.putExtra("sign_type", event.getType());
            // wap_tag is sent back as the result event's wap tag. The result handler matches it
            // against eventTag, so only this page handles its own reward.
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
            hasPreload = false;
            CloudAdUtils.INSTANCE.handleRewardResult(getIWebview(), event.getResultCode(), event.getResultData(), inspireCallbackName);
        }
    }

    public void onEvent(TaskRefreshEvent event) {
        if (event != null && eventTag.equals(event.getTag())) {
            TaskProgressManager.getInstance().refreshTask();
        }
    }

    /**
     * 保存图片
     */
    public void onEvent(SaveImageEvent event) {
        if (event != null && eventTag.equals(event.getWapTag())) {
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
}
