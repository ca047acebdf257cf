package com.qianfanyun.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import account.UserManager;

/**
 * Publishing and replying (type 1 forum post, 2 pai post, 3 reply) need a bound phone.
 */
public class BindPhoneUtils {

    /** True when the user has a bound phone and may go on; otherwise says so and returns false. */
    public static boolean checkBindPhone(Context context, int type) {
        // TextUtils.isEmpty treats null and "" alike, so either one counts as no bound phone.
        if (!TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
            return true;
        }
        // The toast asks the user to bind a phone first. No screen is opened, and the caller gets
        // false.
        Toast.makeText(context, "请先绑定手机号", Toast.LENGTH_SHORT).show();
        return false;
    }
}
