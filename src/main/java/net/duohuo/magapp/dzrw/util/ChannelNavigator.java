package net.duohuo.magapp.dzrw.util;

import com.wangjing.utilslibrary.ActivityUtils;

import net.duohuo.magapp.dzrw.R;

public class ChannelNavigator {

    /**
     * The distribution channel this build was made for.
     */
    public static String getChannelName() {
        return ActivityUtils.getContext().getString(R.string.channel_name);
    }
}
