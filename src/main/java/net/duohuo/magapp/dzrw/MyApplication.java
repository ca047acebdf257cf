package net.duohuo.magapp.dzrw;

import android.app.Application;
import android.content.Context;

import de.greenrobot.event.EventBus;

public class MyApplication extends Application {

    public static Context mContext;

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    public static boolean pushStatus;
    public static String pushErrStr = "";
    public static String thirdPushToken;
    public static String thirdPushTokenErr;
}
