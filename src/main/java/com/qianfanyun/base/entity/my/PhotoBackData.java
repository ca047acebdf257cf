/*
 * Holds one saved photo's urls (normal, big and an optional video), a key, and its width and
 * height, each with a getter and a setter.
 */
package com.qianfanyun.base.entity.my;

/**
 * A saved dating photo as the save request returns it.
 */
public class PhotoBackData {

    /**
     * This is null when unset, so a null check tells a photo without a video apart.
     */
    private String video_url;
    private String big_url;
    private String url;
    private String key;
    /**
     * width and height default to 0, so code that computes an aspect ratio as width / height must
     * guard against a zero height.
     */
    private int width;
    private int height;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
}
