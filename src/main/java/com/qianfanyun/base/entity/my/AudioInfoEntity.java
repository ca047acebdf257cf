/*
 * Holds a profile's audio entry: a length value, a url, a text, a status and a delete mark, each
 * read and written through its own getter and setter.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/**
 * The voice introduction of a dating profile.
 */
public class AudioInfoEntity implements Serializable {

    /**
     * The UID is fixed at 1, so instances still deserialize after compatible field changes;
     * without it the JVM would derive a UID from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is an int with no unit check, and it reads 0 until set.
     */
    private int attach_time;
    private String url;
    private String txt;
    private int status;
    /**
     * This is an int flag rather than a boolean, and it reads 0 when unset.
     */
    private int is_delete;

    public int getAttach_time() {
        return attach_time;
    }

    public void setAttach_time(int attach_time) {
        this.attach_time = attach_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }
}
