package com.qianfanyun.base.business.photo;

import android.app.Activity;
import android.content.Intent;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Picks up to maxCount images or one video with the system's picker (PictureSelectActivity) and hands them to the
 * listener as FileEntity (type 2 for a video). The system's picker has its own camera and size choices, so the
 * camera mode, titles and the original-size switch only keep the calling chain.
 */
public class PictureSelector {

    static OnResultCallbackListener listener;

    private int maxCount = 1;
    private String publishTitle;

    public static PictureSelector create() {
        return new PictureSelector();
    }

    public PictureSelector setCameraMode(int cameraMode) {
        return this;
    }

    public PictureSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PictureSelector setShowOriginal(boolean showOriginal) {
        return this;
    }

    public PictureSelector setCameraTitle(String title) {
        return this;
    }

    public PictureSelector setVideoTitle(String title) {
        return this;
    }

    public PictureSelector setPublishTitle(String title) {
        this.publishTitle = title;
        return this;
    }

    public void forResult(OnResultCallbackListener resultListener) {
        listener = resultListener;
        Activity top = ActivityUtils.getTopActivity();
        top.startActivity(new Intent(top, PictureSelectActivity.class)
                .putExtra(PictureSelectActivity.MAX_COUNT, maxCount)
                .putExtra(Intent.EXTRA_TITLE, publishTitle));
    }
}
