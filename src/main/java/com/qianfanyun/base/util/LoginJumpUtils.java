package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Intent;

import net.duohuo.magapp.dzrw.activity.login.ForgetPasswordActivity;

public class LoginJumpUtils {

    public static void jumpForgetPassword(Activity activity) {
        // Started from an Activity, so no FLAG_ACTIVITY_NEW_TASK is needed.
        activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
    }

    /**
     * One-click login needs the carrier's SDK, which is not part of this program.
     */
    public static boolean canOneClickLogin(Activity activity) {
        // Gives false for every activity.
        return false;
    }
}
