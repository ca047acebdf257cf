package com.qianfanyun.base.entity.packet;

public class SendPacketEntity {
    public static class RedPacketTargetType {
        public static final int RED_PACKET_TARGET_TYPE_POST = 1;
    }
}
