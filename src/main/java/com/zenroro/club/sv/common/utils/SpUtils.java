/*
 * Wraps one private SharedPreferences file behind untyped put and get calls, where the runtime
 * type of the value or default picks the typed accessor.
 */
package com.zenroro.club.sv.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file. get returns the stored value in the type of the given default
 * (String, Integer, Boolean, Float or Long), and put stores a value by its own type.
 */
public class SpUtils {
    private final SharedPreferences preferences;

    /**
     * Uses the application context, so the wrapper never holds on to an Activity.
     */
    private SpUtils(Context context, String fileName) {
        preferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on every call, but Android hands back the same SharedPreferences
     * object for the same file name.
     */
    public static SpUtils getInstance(Context context, String fileName) {
        return new SpUtils(context, fileName);
    }

    /**
     * Integer, Boolean, Float and Long are stored natively. A null value removes the key. Anything
     * else, such as a Double 1.5, is stored as its toString, here "1.5".
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a later get sees
        // the new value straight away.
        editor.apply();
    }

    /**
     * The key must have been stored with the same type as the default. For example, after put("n",
     * 5), calling get("n", 0L) throws ClassCastException. A null default, or one of any other
     * type, reads the key as a String.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
