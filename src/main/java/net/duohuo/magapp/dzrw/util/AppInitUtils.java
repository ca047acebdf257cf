/*
 * Static entry points for app start-up: init hands off to AppInitializer.startInit, isOverseaSite
 * reads a boolean resource flag, and initX5Environment configures QbSdk before it starts its
 * environment.
 */
package net.duohuo.magapp.dzrw.util;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.wangjing.utilslibrary.ResourceUtils;

import java.util.HashMap;

import net.duohuo.magapp.dzrw.R;

public class AppInitUtils {
    public static final String TAG = "u";

    /**
     * 是否为海外站点
     */
    public static boolean isOverseaSite() {
        return ResourceUtils.getBoolean(R.bool.site_from_oversea);
    }

    public static void init(final Context context, boolean isBackground) {
        initInternal(context, isBackground); // 启动初始化逻辑
    }

    public static void initInternal(Context context, boolean isBackground) {
        AppInitializer.startInit(context, isBackground);
    }

    public static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings map is applied before the environment is started below, so the loader
        // options are in place when that start happens.
        QbSdk.initTbsSettings(map);
        // 设置非WIFI也允许下载
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(context, callback);
    }
}
