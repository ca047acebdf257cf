package com.qianfanyun.base.entity.event.my;

public class JsOpenRedPacketEvent {
    public Object object;
    public int open;
    public String err;
    private String functionName;

    public String getFunctionName() {
        return functionName;
    }
}
