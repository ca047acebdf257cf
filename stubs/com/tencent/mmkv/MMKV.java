package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent MMKV (its native library does not load on the JVM): a small in-process
 * key-value store.
 */
public class MMKV {

    private static final MMKV DEFAULT = new MMKV();

    private final Map<String, Object> values = new HashMap<>();

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    /**
     * Nothing in this class ever stores a value, so this always returns defaultValue, while MMKV
     * returns what was saved under the key.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
