package com.qianfanyun.skinlibrary.bean.config;

/**
 * The look-and-feel config: the base settings it reads and its other settings.
 */
public class Config {

    /**
     * Both settings start as new objects, so a default Config has no null at this level.
     */
    private BaseSetting base_setting = new BaseSetting();

    public Other_setting other_setting = new Other_setting();

    public BaseSetting getBase_setting() {
        return base_setting;
    }

    public void setBase_setting(BaseSetting base_setting) {
        this.base_setting = base_setting;
    }

    public Other_setting getOther_setting() {
        return other_setting;
    }
}
