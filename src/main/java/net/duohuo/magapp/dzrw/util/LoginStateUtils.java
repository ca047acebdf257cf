/*
 * Reacts to login-related result codes from the server. handleResultCode maps each code to one
 * action: logging out with or without the login page, clearing the user and opening login, or
 * showing a bind-phone dialog on the top activity. logout waits for the chat logout callback, then
 * clears local user data, settings, cookies and the parent forum list before posting LoginOutEvent
 * on the app bus.
 */
package net.duohuo.magapp.dzrw.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.util.ChatUtils;
import com.qianfanyun.base.util.VerifyPhoneUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.Logger;

import account.UserManager;
import dialog.BindPhoneDialog;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.js.system.SystemCookieUtil;

/**
 * 处理登录状态业务返回处理
 */
public class LoginStateUtils {
    public static AlertDialog loginDialog;

    /**
     * 绑定手机号弹窗
     */
    public static void showBindPhoneDialog() {
        try {
            // Nothing is shown when no activity is on top; any exception while building or showing
            // the dialog is printed and swallowed.
            Context activity = ActivityUtils.getTopActivity();
            if (null != activity) {
                BindPhoneDialog dialog = new BindPhoneDialog(activity);
                // Touching outside does not close the dialog; each button dismisses it itself.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent(activity.getString(R.string.bind_phone_num), activity.getString(R.string.bing_phone_msg),
                        activity.getString(R.string.go_bing_phone_msg), activity.getString(R.string.no_bind));
                dialog.show();
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VerifyPhoneUtils.goBindPhone(activity);
                        dialog.dismiss();
                    }
                });

                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel also posts auth_close on the app bus, while confirm only opens
                        // the bind-phone flow.
                        dialog.dismiss();
                        // 通知关闭认证弹窗
                        MyApplication.getBus().post("auth_close");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理特定状态返回
     *
     * @param code ret
     */
    public static void handleResultCode(int code) {
        Logger.error("dealwith_ret", "收到dealwith_ret==》" + code);
        switch (code) {
            // 401 logs out and then opens the login page.
            case 401:
                logout(true);
                break;
            // 2005 clears a logged-in user directly, without the chat logout, and opens login
            // whether or not a user was logged in.
            case 2005:
                if (UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().clearUser();
                }
                AgreementUtils.toLogin(ActivityUtils.getContext());
                break;
            case 2006:
                showBindPhoneDialog();
                break;
            // 2007 logs out but stays on the current page; other codes are only logged.
            case 2007:
                logout(false);
                break;
            default:
                break;
        }
    }

    /**
     * 退出登陆状态
     *
     * @param toLogin 是否继续跳转登陆页面
     */
    public static void logout(boolean toLogin) {
        // The local cleanup runs once the chat logout has answered, whether it succeeded or not.
        ChatUtils.logout(true, new ChatUtils.ImLogoutListener() {
            @Override
            public void onSuccess() {
                try {
                    // Local user, settings, cookies and forum list are cleared.
                    UserManager.getInstance().clearUser();
                    BaseSettingUtils.getInstance().clear();
                    SystemCookieUtil.removeCookie();
                    MyApplication.getParentForumsList().clear();
                    MyApplication.getBus().post(new LoginOutEvent());
                    // toLogin is captured from the logout argument; false leaves the user on the
                    // current screen.
                    if (toLogin){
                        AgreementUtils.toLogin(ActivityUtils.getContext());
                    }
                } catch (Exception e) {
                    // A failure in one step skips the steps after it; a cookie error, for example,
                    // leaves the forum list uncleared and the event unsent.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                onSuccess();
            }
        });
    }

}
