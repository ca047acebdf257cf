/*
 * Holds one media item as a Serializable bean: server-side addresses and ids, a local path, and
 * ints for type, order, size and several statuses, plus one flag for a local video. Every field is
 * private, with a plain getter and setter that store and return the value unchanged and check
 * nothing. Unset strings read null, unset ints 0 and the flag false.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/**
 * One dating photo or video: from the server (url, big_url, id) or picked on the phone (loaclUrl, type 0).
 */
public class PhotoInfoEntity implements Serializable {

    /**
     * A fixed serialVersionUID lets copies serialized before a compatible field change still
     * deserialize. Changing the value makes every older serialized copy fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String url;
    private String loaclUrl;
    private String big_url;
    private String key;
    private int type;
    private int sort;
    private int width;
    private int height;
    private int maskStatus;
    /**
     * localVideo is the only boolean and is independent of type and video_url; nothing here keeps
     * them consistent with each other.
     */
    private boolean localVideo;
    private int status;
    private String video_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLoaclUrl() {
        return loaclUrl;
    }

    public void setLoaclUrl(String loaclUrl) {
        this.loaclUrl = loaclUrl;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMaskStatus() {
        return maskStatus;
    }

    public void setMaskStatus(int maskStatus) {
        this.maskStatus = maskStatus;
    }

    public boolean isLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
