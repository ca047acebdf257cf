package com.qianfanyun.base.entity.event.chat;

/**
 * Posted on the bus when the local chat data changed and chat lists should reload.
 */
public class RefreshChatEvent {
}
