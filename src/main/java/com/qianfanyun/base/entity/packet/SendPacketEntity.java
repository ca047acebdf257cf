package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

/**
 * What a share red packet is put on: a post or a pai, and its id.
 */
public class SendPacketEntity implements Serializable {
    /**
     * targetType takes RED_PACKET_TARGET_TYPE_POST (1) or RED_PACKET_TARGET_TYPE_PAI (2). targetId
     * is the id of that post or pai.
     */
    public int targetType;
    public int targetId;

    public SendPacketEntity(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public static class RedPacketTargetType {
        public static final int RED_PACKET_TARGET_TYPE_POST = 1;
        public static final int RED_PACKET_TARGET_TYPE_PAI = 2;
    }
}
