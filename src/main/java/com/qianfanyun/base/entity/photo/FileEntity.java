/*
 * Serializable state for one picked file while it is uploaded: the local path and an int type, an
 * optional cover image with width and height, an int upload state, and the FileResponse objects
 * kept for the file and for its cover. Each field has a plain getter and setter.
 */
package com.qianfanyun.base.entity.photo;

import com.qianfanyun.base.entity.common.FileResponse;

import java.io.Serializable;

/**
 * A picked photo or video file.
 */
public class FileEntity implements Serializable {

    /**
     * With no declared serialVersionUID, the JVM derives one from the class shape, so adding or
     * removing a field stops older serialized copies from reading back.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private int type;
    private String coverImage;
    private int width;
    private int height;
    private int uploadState;
    /**
     * Serializing this object also writes both FileResponse fields, so it throws
     * NotSerializableException unless each is null or Serializable.
     */
    private FileResponse fileResponse;
    private FileResponse coverImageResponse;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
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

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public FileResponse getFileResponse() {
        return fileResponse;
    }

    public void setFileResponse(FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    public FileResponse getCoverImageResponse() {
        return coverImageResponse;
    }

    public void setCoverImageResponse(FileResponse coverImageResponse) {
        this.coverImageResponse = coverImageResponse;
    }
}
