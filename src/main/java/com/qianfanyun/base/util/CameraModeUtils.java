package com.qianfanyun.base.util;

import com.qianfanyun.base.business.photo.CameraConfig;

public class CameraModeUtils {

    /** Whether pictures for this use are taken with the system's camera: the app has no camera of its own. */
    public static boolean isSystemCamera(CameraConfig.CAMERA_USE_MODE mode) {
        // Gives true for every mode, null included.
        return true;
    }
}
