/*
 * Carries the result of sending a gift: a tag, a success code, an order id, display details and a
 * callback name, all passed to the constructor.
 */
package com.qianfanyun.base.entity.event.gift;

/**
 * Posted when a gift was sent: 1 when it went through.
 */
public class GiftResultEvent {
    /**
     * Public as well as returned by getIsSuccess, so it can be changed after construction, unlike
     * the private fields below.
     */
    public int isSuccess;

    public int getIsSuccess() {
        return isSuccess;
    }

    private String tag;
    private String orderId;
    private GiftResultEvent.DisplayEntity displayEntity;
    private String jsCallbackName;

    public GiftResultEvent(String tag, int isSuccess, String orderId, GiftResultEvent.DisplayEntity displayEntity,
                           String jsCallbackName) {
        this.tag = tag;
        this.isSuccess = isSuccess;
        this.orderId = orderId;
        this.displayEntity = displayEntity;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getOrderId() {
        return orderId;
    }

    public GiftResultEvent.DisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    /**
     * Holds a gift name and count, fixed at construction. The outer constructor accepts any
     * reference here, including null, so receivers should check before reading.
     */
    public static class DisplayEntity {
        private String giftName;
        private int giftCount;

        public DisplayEntity(String giftName, int giftCount) {
            this.giftName = giftName;
            this.giftCount = giftCount;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftCount() {
            return giftCount;
        }
    }
}
