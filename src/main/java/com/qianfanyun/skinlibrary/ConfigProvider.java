package com.qianfanyun.skinlibrary;

import android.content.Context;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.skinlibrary.bean.config.BaseSetting;
import com.qianfanyun.skinlibrary.bean.config.Config;
import com.qianfanyun.skinlibrary.bean.config.Other_setting;

/**
 * The app's look as the site configures it, read from the base settings.
 */
public class ConfigProvider {

    private static final ConfigProvider INSTANCE = new ConfigProvider();

    public static ConfigProvider getInstance(Context context) {
        return INSTANCE;
    }

    public Config getConfig() {
        Config config = new Config();
        config.setBase_setting(BaseSettingUtils.getInstance().getSetting().toJavaObject(BaseSetting.class));
        Other_setting otherSetting = BaseSettingUtils.getInstance().getSetting().getObject("other_setting",
                Other_setting.class);
        if (otherSetting != null) {
            config.setOther_setting(otherSetting);
        }
        return config;
    }
}
