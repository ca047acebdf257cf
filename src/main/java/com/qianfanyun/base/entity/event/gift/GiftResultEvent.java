package com.qianfanyun.base.entity.event.gift;

/**
 * Posted when a gift was sent: 1 when it went through.
 */
public class GiftResultEvent {
    public int isSuccess;

    public int getIsSuccess() {
        return isSuccess;
    }
}
