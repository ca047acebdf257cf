package com.qianfanyun.base.business.photo;

/**
 * What the camera of the picker is used for.
 */
public class CameraConfig {

    public enum CAMERA_USE_MODE {
        FRIEND
    }
}
