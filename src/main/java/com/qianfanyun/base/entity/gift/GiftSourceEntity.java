package com.qianfanyun.base.entity.gift;

import java.io.Serializable;

/**
 * Where a gift goes: the kind of target, the receiving user and the target's id.
 */
public class GiftSourceEntity implements Serializable {
    public int type, toUid, targetId;

    public void setType(int type) {
        this.type = type;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
