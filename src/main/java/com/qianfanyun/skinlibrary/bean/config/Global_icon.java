package com.qianfanyun.skinlibrary.bean.config;

/**
 * The app-wide icons: the chat ones.
 */
public class Global_icon {
    /**
     * Null unless the config has a chat section.
     */
    public Chat chat;

    public Chat getChat() {
        return chat;
    }
}
