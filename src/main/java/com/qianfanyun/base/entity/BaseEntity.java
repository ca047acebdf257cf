package com.qianfanyun.base.entity;

/**
 * The envelope of every server reply: ret 0 is success, text the server's message, data the payload.
 */
public class BaseEntity<T> {

    /**
     * Stays 0 when never set, and 0 reads as success; failures need a value set explicitly.
     */
    private int ret;
    private String text;
    private T data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
