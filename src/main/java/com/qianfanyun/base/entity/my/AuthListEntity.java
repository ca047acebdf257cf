/*
 * Holds one direct string, which is null until set, behind a getter and a setter.
 */
package com.qianfanyun.base.entity.my;

public class AuthListEntity {

    private String direct;

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
