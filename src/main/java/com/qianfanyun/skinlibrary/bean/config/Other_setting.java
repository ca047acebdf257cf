package com.qianfanyun.skinlibrary.bean.config;

/**
 * Other settings of the look-and-feel config: the app-wide icons.
 */
public class Other_setting {
    /**
     * Not initialised, so null unless the config supplies it.
     */
    public Global_icon global_icon;

    public Global_icon getGlobal_icon() {
        return global_icon;
    }
}
