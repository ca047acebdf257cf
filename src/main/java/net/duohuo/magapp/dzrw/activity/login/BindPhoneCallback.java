/*
 * Handles the reply to an SMS-code request sent from the bind-phone screen, and drives that
 * screen's dialogs, fields and get-code button. A reply with ret 0 starts the resend countdown.
 * Ret 705 opens the confirm dialog, whose button is wired to DialogConfirmListener. fromSms tells
 * whether the request was sent without image-captcha text; only captcha requests refresh the
 * captcha and clear the code fields.
 */
package net.duohuo.magapp.dzrw.activity.login;

import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.StringUtils;

import retrofit2.Call;

import callback.HttpCallback;

public class BindPhoneCallback extends HttpCallback<BaseEntity<String>> {
    public final ThirdLoginBindPhoneActivity activity;
    /**
     * True when the request came from requestSmsCode, the path that sends no captcha text.
     */
    public final boolean fromSms;

    public BindPhoneCallback(ThirdLoginBindPhoneActivity activity, boolean fromSms){
        this.activity = activity;
        this.fromSms = fromSms;
    }

    @Override
    public void onAfter() {
        // Runs after either outcome and closes the progress dialog that both request methods show
        // before sending.
        activity.sendingDialog.dismiss();
    }

    @Override
    public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int httpCode) {
        Toast.makeText(activity, "网络错误（" + httpCode + "）", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuc(BaseEntity<String> data) {
        if (data.getRet() == 0) {
            activity.updateGetMessageState(ThirdLoginBindPhoneActivity.STATE_COUNTING);
        }
    }

    @Override
    public void onOtherRet(BaseEntity<String> data, int ret) {
        String msg = data.getText();
        // Ret 705 shows the server's message, or a default "already registered" text; confirming
        // the dialog clears the phone field.
        if (ret == 705) {
            msg = StringUtils.isEmpty(msg) ? "该手机已被注册" : msg;
            activity.confirmDialog.showInfo(msg, "确定");
            activity.confirmDialog.getConfirmButton().setOnClickListener(new DialogConfirmListener(this));

            if (!fromSms) {
                activity.getAllowOpenImageVerify_v5(activity.sessKey);
            }
        } else {
            if (!fromSms) {
                activity.getAllowOpenImageVerify_v5(activity.sessKey);
                activity.etChecksms.setText("");
                activity.etCheck.setText("");
            }
        }


    }

}
