package com.qianfanyun.skinlibrary.bean.config;

/**
 * The look-and-feel config: its other settings.
 */
public class Config {
    public Other_setting other_setting = new Other_setting();

    public Other_setting getOther_setting() {
        return other_setting;
    }
}
