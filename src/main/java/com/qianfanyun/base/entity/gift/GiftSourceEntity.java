/*
 * Carries four int values (type, toUid, targetId, fid) through plain getters and setters, and each
 * reads 0 until it is set. The class is Serializable with no declared serialVersionUID, so the JVM
 * derives one from the class shape, and adding or renaming a field makes instances serialized
 * under the old shape unreadable.
 */
package com.qianfanyun.base.entity.gift;

import java.io.Serializable;

/**
 * Where a gift is sent from and to: the gift dialog's source.
 */
public class GiftSourceEntity implements Serializable {

    private int type;
    private int toUid;
    private int targetId;
    private int fid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
