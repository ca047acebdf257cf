package com.qianfanyun.base.entity.event.gift;

public class GiftResultEvent {
    private String tag;
    private int isSuccess;
    private String orderId;
    private GiftResultEvent.DisplayEntity displayEntity;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public int getIsSuccess() {
        return isSuccess;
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

    public static class DisplayEntity {
        private String giftName;
        private int giftCount;

        public String getGiftName() {
            return giftName;
        }

        public int getGiftCount() {
            return giftCount;
        }
    }
}
