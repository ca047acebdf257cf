package com.qianfanyun.base.util;

import android.content.Intent;
import android.provider.MediaStore;

import com.qianfanyun.base.business.photo.CameraConfig;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Whether the system camera takes the pictures for a use (the picker's camera mode -1) rather than its own (0).
 */
public class CameraUtils {

    public static boolean isAvailable(CameraConfig.CAMERA_USE_MODE mode) {
        // Null means no app handles ACTION_IMAGE_CAPTURE. From Android 11, that app must also be
        // visible through the manifest's queries.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(ActivityUtils.getApp().getPackageManager()) != null;
    }
}
