package net.duohuo.magapp.dzrw;

import android.app.Application;
import android.content.Context;

import com.wangjing.utilslibrary.ActivityUtils;

import de.greenrobot.event.EventBus;

import net.duohuo.magapp.dzrw.util.HttpClientConfig;

public class MyApplication extends Application {

    public static Context mContext;

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ActivityUtils.init(this);
        HttpClientConfig.initClient();
    }
}
