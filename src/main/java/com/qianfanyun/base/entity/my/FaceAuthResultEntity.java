/*
 * Holds one int status, which reads 0 until set, behind a getter and a setter.
 */
package com.qianfanyun.base.entity.my;

public class FaceAuthResultEntity {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
