package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share and sign-in SDK (a sign-in service no registry serves). There is no third-party
 * platform here: a test or the start configures the account a platform signs in as ({@link #setPlatformInfo});
 * getPlatformInfo answers onComplete with it (keys name, gender, iconurl, uid, openid), onCancel when none is set;
 * deleteOauth forgets it.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public synchronized void setPlatformInfo(SHARE_MEDIA platform, Map<String, String> account) {
        accounts.put(platform, new HashMap<>(account));
    }

    /**
     * The listener calls all happen before this returns, while the Umeng SDK answers later, once
     * the platform's app or page replies.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> account;
        synchronized (this) {
            account = accounts.get(platform);
        }
        listener.onStart(platform);
        if (account == null) {
            listener.onCancel(platform, 2);
        } else {
            listener.onComplete(platform, 2, new HashMap<>(account));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (this) {
            accounts.remove(platform);
        }
        if (listener != null) {
            listener.onComplete(platform, 1, new HashMap<>());
        }
    }
}
