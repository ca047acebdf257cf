package com.qianfanyun.base.entity.event.pai;

public class JsAddRedPacketEvent {
    private String order_id;
    private String package_id;
    private String funcationName;

    public String getOrder_id() {
        return order_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getFuncationName() {
        return funcationName;
    }
}
