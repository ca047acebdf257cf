package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.Toast;

import com.wangjing.utilslibrary.StringUtils;

import account.UserManager;

public class BindPhoneUtils {

    /** Whether the logged-in user has a phone bound; if not, says so (scene: what needs it). */
    public static boolean checkBindPhone(Context context, int scene) {
        if (!StringUtils.isEmpty(UserManager.getInstance().getPhone())) {
            return true;
        }
        Toast.makeText(context, "请先绑定手机号", Toast.LENGTH_SHORT).show();
        return false;
    }
}
