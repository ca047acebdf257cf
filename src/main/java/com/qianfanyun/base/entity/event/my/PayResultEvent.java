/*
 * Carries a payment result: tag, result code, order id, result text and callback name, all fixed
 * by the constructor.
 */
package com.qianfanyun.base.entity.event.my;

public class PayResultEvent {
    private String tag;
    private int resultCode;
    /**
     * The order id is an int here, whereas GiftResultEvent and JsAddRedPacketEvent hold order ids
     * as Strings.
     */
    private int orderId;
    private String resultText;
    private String functionName;

    public PayResultEvent(String tag, int resultCode, int orderId, String resultText, String functionName) {
        this.tag = tag;
        this.resultCode = resultCode;
        this.orderId = orderId;
        this.resultText = resultText;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getResultText() {
        return resultText;
    }

    public String getFunctionName() {
        return functionName;
    }
}
