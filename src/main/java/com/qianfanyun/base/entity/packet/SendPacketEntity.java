package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

/**
 * What a share red packet is put on: a post or a pai, and its id.
 */
public class SendPacketEntity implements Serializable {
    public RedPacketTargetType targetType;
    public int targetId;

    public SendPacketEntity(RedPacketTargetType targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public enum RedPacketTargetType {
        RED_PACKET_TARGET_TYPE_POST, RED_PACKET_TARGET_TYPE_PAI
    }
}
