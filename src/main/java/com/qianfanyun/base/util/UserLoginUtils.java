package com.qianfanyun.base.util;

import android.content.Context;

import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.dzrw.util.AccountUtils;

import cache.LocalCacheManager;

public class UserLoginUtils {

    /**
     * Keeps the user who just logged in, and by which way ("phone", "qq", "wechat", "sina").
     */
    public static void saveLoginUser(Context context, UserDataEntity user, String channel) {
        // The user data is saved first, and then the channel under the key "login_channel".
        AccountUtils.saveUserData(user);
        LocalCacheManager.getInstance().putString("login_channel", channel);
    }
}
