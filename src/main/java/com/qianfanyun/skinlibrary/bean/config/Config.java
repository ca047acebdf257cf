package com.qianfanyun.skinlibrary.bean.config;

public class Config {

    private BaseSetting base_setting = new BaseSetting();

    public BaseSetting getBase_setting() {
        return base_setting;
    }

    public void setBase_setting(BaseSetting base_setting) {
        this.base_setting = base_setting;
    }

    private Other_setting other_setting = new Other_setting();

    public Other_setting getOther_setting() {
        return other_setting;
    }

    public void setOther_setting(Other_setting other_setting) {
        this.other_setting = other_setting;
    }
}
