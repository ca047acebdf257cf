package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import net.duohuo.magapp.dzrw.R;

public class ConfigHelper {

    /** The name the site gives its feed of user posts. */
    public static String getPaiName(Context context) {
        return context.getString(R.string.pai_name);
    }

    /** The site's main colour, used for selected icons. */
    public static int getColorMainInt(Context context) {
        return 0xFF2B7CE9;
    }
}
