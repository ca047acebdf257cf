package com.wangjing.dbhelper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.dzrw.MyApplication;

/**
 * The stored record of the logged-in user (kept as JSON in the app's preferences); no record means logged out.
 */
public class UserDataUtils {

    private static final UserDataUtils INSTANCE = new UserDataUtils();
    private static final String KEY = "user_data";

    public static UserDataUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // The file has the same name as the key. MODE_PRIVATE limits it to this app.
        return MyApplication.mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /**
     * A fresh copy of the stored record, or null when no one is logged in.
     */
    public UserDataEntity getUserData() {
        String json = prefs().getString(KEY, null);
        // Parsed again on every call, so changes to the returned object are not kept until save is
        // called.
        return json == null ? null : JSON.parseObject(json, UserDataEntity.class);
    }

    public void save(UserDataEntity entity) {
        prefs().edit().putString(KEY, JSON.toJSONString(entity)).apply();
    }

    public void clear() {
        prefs().edit().remove(KEY).apply();
    }

    public boolean isLogin() {
        return getUserData() != null;
    }

    public String getFaceurl() {
        // Parses the record twice; returns an empty string when logged out.
        return isLogin() ? getUserData().getAvatar() : "";
    }
}
