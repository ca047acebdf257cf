package com.qianfanyun.base.business.photo;

/**
 * Camera settings of the picture picker: where the camera is used.
 */
public class CameraConfig {

    /**
     * Where the camera is opened from: PAI, FORUM or FRIEND.
     */
    public enum CAMERA_USE_MODE {
        PAI, FORUM, FRIEND
    }
}
