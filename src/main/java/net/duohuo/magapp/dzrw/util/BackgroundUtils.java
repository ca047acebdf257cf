/*
 * Puts the bundled bg_login mipmap into whichever ImageView the login pages pass in.
 */
package net.duohuo.magapp.dzrw.util;

import android.widget.ImageView;

import net.duohuo.magapp.dzrw.R;

public class BackgroundUtils {

    /**
     * The login pages' background picture.
     */
    public static void setLoginBackground(ImageView view) {
        view.setImageResource(R.mipmap.bg_login);
    }
}
