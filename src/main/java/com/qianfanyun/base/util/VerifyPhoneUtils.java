package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import net.duohuo.magapp.dzrw.activity.My.VerifyBindPhoneActivity;

public class VerifyPhoneUtils {

    /**
     * Adds no NEW_TASK flag, so it expects an activity context.
     */
    public static void goBindPhone(Context context) {
        context.startActivity(new Intent(context, VerifyBindPhoneActivity.class));
    }

    /**
     * One-click phone verification needs the carrier's SDK, which is not part of this program.
     */
    public static boolean isOneClickSupported(Context context) {
        return false;
    }
}
