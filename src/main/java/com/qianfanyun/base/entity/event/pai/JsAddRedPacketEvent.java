/*
 * Carries order_id, package_id and a callback name, all Strings set in the constructor.
 */
package com.qianfanyun.base.entity.event.pai;

public class JsAddRedPacketEvent {
    private String order_id;
    private String package_id;
    /**
     * Spelled funcationName, and its getter getFuncationName matches, so callers must use that
     * spelling.
     */
    private String funcationName;

    public JsAddRedPacketEvent(String order_id, String package_id, String funcationName) {
        this.order_id = order_id;
        this.package_id = package_id;
        this.funcationName = funcationName;
    }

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
