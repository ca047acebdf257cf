package com.qianfanyun.base.entity;

import net.duohuo.magapp.dzrw.R;

/**
 * The message a page shows in place of content, and the picture for its kind (404: privacy protected).
 */
public class NoDataEntity {
    public int type;
    public String text;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public static int getImg(int type) {
        // Every type other than 404 gets the general no-data picture.
        return type == 404 ? R.mipmap.icon_no_data_privacy : R.mipmap.icon_no_data;
    }
}
