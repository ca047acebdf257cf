package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import com.qianfanyun.skinlibrary.ConfigProvider;

public class ConfigHelper {

    public static boolean isLoginStatusWhite(Context context) {
        return ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin().getStatus_white() == 1;
    }
}
