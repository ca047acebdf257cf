/*
 * Builds a fresh Config on each getConfig call. The skin_config JSON is mapped onto Config with
 * fastjson, or a default Config is used when there is none. Its base settings are then replaced by
 * the mapped base settings.
 */
package com.qianfanyun.skinlibrary;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.skinlibrary.bean.config.BaseSetting;
import com.qianfanyun.skinlibrary.bean.config.Config;

/**
 * The app's look as the site configures it, read from the base settings (and their skin_config).
 */
public class ConfigProvider {

    private static final ConfigProvider INSTANCE = new ConfigProvider();

    /**
     * The context is not used; every caller shares the one instance.
     */
    public static ConfigProvider getInstance(Context context) {
        return INSTANCE;
    }

    public Config getConfig() {
        JSONObject skinConfig = BaseSettingUtils.getInstance().getSkinConfig();
        Config config = skinConfig == null ? new Config() : skinConfig.toJavaObject(Config.class);
        config.setBase_setting(BaseSettingUtils.getInstance().getSetting().toJavaObject(BaseSetting.class));
        return config;
    }
}
