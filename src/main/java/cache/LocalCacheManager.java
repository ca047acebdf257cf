/*
 * Wraps one preferences file, opened by name on every call, with typed put and get pairs. Writes
 * use apply, so they return before the data reaches disk.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.magapp.dzrw.MyApplication;

/**
 * The app's small key-value cache (SharedPreferences).
 */
public class LocalCacheManager {

    private static final LocalCacheManager INSTANCE = new LocalCacheManager();

    public static LocalCacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // MyApplication.mContext must be set before first use; within a process,
        // getSharedPreferences returns the same cached object for the same name.
        return MyApplication.mContext.getSharedPreferences("local_cache", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Returns defValue when the key is absent; a value stored under another type makes the
        // getter throw ClassCastException.
        return prefs().getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }
}
