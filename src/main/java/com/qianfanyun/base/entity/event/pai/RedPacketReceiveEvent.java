/*
 * Exposes an int type and id through getters only; both start at 0.
 */
package com.qianfanyun.base.entity.event.pai;

public class RedPacketReceiveEvent {
    private int type;
    private int id;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
