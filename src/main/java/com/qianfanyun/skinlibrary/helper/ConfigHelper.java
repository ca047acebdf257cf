package com.qianfanyun.skinlibrary.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.qianfanyun.skinlibrary.ConfigProvider;

import net.duohuo.magapp.dzrw.R;

public class ConfigHelper {

    public static Drawable getEmptyDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.icon_empty);
    }

    public static boolean isLoginStatusWhite(Context context) {
        // Builds the whole config on every call; only status_white equal to 1 counts as white.
        return ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin().getStatus_white() == 1;
    }

    /** The name the site gives its feed of user posts. */
    public static String getPaiName(Context context) {
        return context.getString(R.string.pai_name);
    }


    /** The site's main colour, used for selected icons. */
    public static int getColorMainInt(Context context) {
        // A fixed opaque colour; the context is not used.
        return 0xFF2B7CE9;
    }
}
