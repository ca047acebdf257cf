package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import net.duohuo.magapp.dzrw.activity.My.wallet.PayPasswordActivity;

public class AccountNavigator {

    /** Opens the screen that sets or recovers the pay password. */
    public static void openPayPassword(Context context) {
        // Needs an Activity context, because FLAG_ACTIVITY_NEW_TASK is not set.
        context.startActivity(new Intent(context, PayPasswordActivity.class));
    }
}
