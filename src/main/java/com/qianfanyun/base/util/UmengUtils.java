package com.qianfanyun.base.util;

/**
 * The app's helper around the Umeng SDK. That SDK is not part of this program (no registry serves it), so no UMID
 * and no push device token is ever issued: both read empty.
 */
public class UmengUtils {

    /**
     * Never null: always the empty string, and getDeviceToken likewise.
     */
    public static String getUmid() {
        return "";
    }

    public static String getDeviceToken() {
        return "";
    }

    /**
     * Sends no event.
     */
    public static void sendContentDetailEvent(android.content.Context context,
                                              com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity entity) {
    }
}
