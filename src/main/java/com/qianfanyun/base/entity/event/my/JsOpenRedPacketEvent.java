/*
 * Carries an open result: a payload of any type, an int open state, an error text and a callback
 * name.
 */
package com.qianfanyun.base.entity.event.my;

public class JsOpenRedPacketEvent {
    /**
     * Typed Object, so receivers must cast it to use it.
     */
    public Object object;
    public int open;
    public String err;
    private String functionName;

    public JsOpenRedPacketEvent(Object object, int open, String err, String functionName) {
        this.object = object;
        this.open = open;
        this.err = err;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
