package com.qianfanyun.base.entity.forum;

/**
 * A post page: its HTML and its parameters.
 */
public class PostData {
    /**
     * The fields are public and also have getters. Both paths read the same value, so either can
     * be used.
     */
    public String data;
    public Params params;

    public String getData() {
        return data;
    }

    public Params getParams() {
        return params;
    }
}
