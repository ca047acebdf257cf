/*
 * Reads the ANDROID_ID secure setting through the context's content resolver and returns it as is.
 */
package x6;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id: its ANDROID_ID.
 */
public class DeviceIdProvider {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
