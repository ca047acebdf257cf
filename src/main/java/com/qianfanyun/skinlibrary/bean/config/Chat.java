package com.qianfanyun.skinlibrary.bean.config;

/**
 * The chat icons: say_hi 1 shows the say-hi button on home pages.
 */
public class Chat {
    /**
     * 0 when the config omits it.
     */
    public int say_hi;

    public int getSay_hi() {
        return say_hi;
    }
}
