package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.FrameLayout;

import com.qianfanyun.base.entity.QfAdEntity;

/**
 * Stand-in for the app's ad loader (the ad SDK and its service are not part of this program): no ad is shown,
 * the container stays empty.
 */
public class GDTUtils {

    public static void loadAd(Context context, FrameLayout container, String position, QfAdEntity ad, boolean close,
                              float ratio) {
        container.removeAllViews();
    }
}
