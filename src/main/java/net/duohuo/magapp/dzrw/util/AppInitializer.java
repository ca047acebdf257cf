/*
 * startInit takes a context and a background flag and returns without doing anything.
 */
package net.duohuo.magapp.dzrw.util;

import android.content.Context;

public class AppInitializer {

    public static void startInit(Context context, boolean isBackground) {
    }
}
