package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import net.duohuo.magapp.dzrw.activity.My.VerifyBindPhoneActivity;

public class VerifyPhoneUtils {

    public static void goBindPhone(Context context) {
        context.startActivity(new Intent(context, VerifyBindPhoneActivity.class));
    }
}
