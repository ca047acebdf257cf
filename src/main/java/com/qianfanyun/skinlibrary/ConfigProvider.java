package com.qianfanyun.skinlibrary;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.skinlibrary.bean.config.Config;

/**
 * The site's look-and-feel config, as the base settings bring it (skin_config); empty until they are loaded.
 */
public class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    public static ConfigProvider getInstance(Context context) {
        return INSTANCE;
    }

    public Config getConfig() {
        JSONObject skinConfig = BaseSettingUtils.getInstance().getSkinConfig();
        return skinConfig == null ? new Config() : skinConfig.toJavaObject(Config.class);
    }
}
