/*
 * showReply copies the reply target and the config into fields and then shows the fragment.
 * onCreateDialog builds a bottom-anchored editor from that config, so showReply has to run before
 * the dialog is created. The send button trims the text, rejects empty input, and hands the text
 * and the anonymity flag to send. send posts the reply through ForumService and reads tid, pid and
 * extraParams only when the reply goes out. On success it posts one bus event and dismisses; on
 * any failure it shows a toast and keeps the dialog open.
 */
package com.qianfanyun.base.wedgit;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import java.util.Map;

import apiclient.ApiClient;
import callback.HttpCallback;
import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import retrofit2.Call;
import webview.IWebview;

/**
 * The reply editor of a post: sends the reply to the post (pid "0") or to a floor, anonymously where the forum's
 * setting (ReplyConfig.hideUser: 1 offered, 2 offered and ticked) allows, and tells the page: a web reply (its
 * extra params carry jsTag) by CustomForumReplyEvent, any other by ForumReplySuccessEvent tagged with the tid.
 */
public class JsReplyView extends DialogFragment {
    /**
     * Read by onCreateDialog for the title, hint and anonymity box, so it must be set before the
     * fragment is shown.
     */
    private ReplyConfig config;
    private int tid;
    /**
     * Null or empty means a reply to the post itself; send turns it into "0".
     */
    private String pid;
    /**
     * May be null. A non-null "jsTag" entry sends the result back to the web page, and
     * "callbackName" rides along, possibly as null.
     */
    private Map<String, String> extraParams;

    public void showReply(FragmentManager fragmentManager, ReplyConfig config, IWebview webview, boolean fromPost,
                          int imagePosition, int fid, int tid, String pid, String page, String data, String pageUrl,
                          Map<String, String> extraParams, boolean showAnonymous, PaiPublishZhuanFaEntity retweet) {
        this.config = config;
        this.tid = tid;
        this.pid = pid;
        this.extraParams = extraParams;
        // When the fragment is already added, only the fields change: the open dialog keeps the
        // title and hint built from the earlier config, but the next send goes to the new tid and
        // pid.
        if (!isAdded()) {
            show(fragmentManager, "JsReplyView");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are inflated with no parent, so the window layout below decides the sheet's size.
        Dialog dialog = new Dialog(requireContext(), R.style.DialogTheme);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_js_reply, null);
        dialog.setContentView(view);
        // Guarded because a dialog's window can be null; the sheet then keeps the default
        // placement.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) view.findViewById(R.id.tv_reply_title)).setText(config.page_title_pre + config.page_title_after);
        EditText editText = view.findViewById(R.id.et_reply);
        editText.setHint(config.contentPlaceholder);
        CheckBox anonymous = view.findViewById(R.id.cb_anonymous);
        // hideUser 0 hides the box, 1 shows it unticked, and 2 shows it ticked.
        anonymous.setVisibility(config.hideUser == 0 ? View.GONE : View.VISIBLE);
        anonymous.setChecked(config.hideUser == 2);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            // Trimming makes a whitespace-only entry count as empty: "  " becomes "", which only
            // shows the toast.
            String content = editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(requireContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // The flag is 1 only when the box is visible and ticked. For example, with hideUser 2
            // and the box untouched it is 1; with hideUser 0 it is always 0.
            send(content, anonymous.getVisibility() == View.VISIBLE && anonymous.isChecked() ? 1 : 0);
        });
        return dialog;
    }

    private void send(String content, int isAnonymous) {
        // The floor id falls back to "0", so a null or empty pid replies to the post.
        ApiClient.getInstance().create(ForumService.class).replyThread(tid, TextUtils.isEmpty(pid) ? "0" : pid, content, isAnonymous)
                .enqueue(new HttpCallback<BaseEntity<JSONObject>>() {
            @Override
            public void onSuc(BaseEntity<JSONObject> entity) {
                // The response data supplies the username, avatar and new pid for the native
                // event, or the whole JSON string for the web event.
                JSONObject data = entity.getData();
                // The route is chosen by the presence of jsTag alone, so a web caller without it
                // gets the native event.
                if (extraParams != null && extraParams.get("jsTag") != null) {
                    MyApplication.getBus().post(new CustomForumReplyEvent(extraParams.get("jsTag"), data.toJSONString(),
                            isAnonymous, extraParams.get("callbackName")));
                } else {
                    // The tid is sent as a string tag, so 123 becomes "123" for listeners to
                    // match.
                    MyApplication.getBus().post(new ForumReplySuccessEvent("" + tid, content, data.getString("username"),
                            data.getString("avatar"), data.getString("pid")));
                }
                // Dismisses only while still attached. The state-loss variant lets it close even
                // after the host has saved its state.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int httpCode) {
                // The dialog and its text stay, so the user can press send again.
                Toast.makeText(MyApplication.mContext, "回复失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<JSONObject> entity, int ret) {
                // Shows the server's own message; the dialog also stays open.
                Toast.makeText(MyApplication.mContext, entity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
