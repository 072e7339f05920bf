/*
 * Reads and writes one boolean in a private SharedPreferences file, reached through the context
 * that NimUIKit stores.
 */
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * The kit's stored user settings: whether voice messages play through the earpiece.
 */
public class UserPreferences {

    private static final String FILE = "uikit_user_preferences";
    private static final String KEY_EAR_PHONE_MODE = "ear_phone_mode";

    /**
     * Null until NimUIKit.init has stored a context; until then reads give false and writes are
     * dropped.
     */
    private static SharedPreferences preferences() {
        Context context = NimUIKit.getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean isEarPhoneModeEnable() {
        SharedPreferences preferences = preferences();
        return preferences != null && preferences.getBoolean(KEY_EAR_PHONE_MODE, false);
    }

    public static void setEarPhoneModeEnable(boolean enable) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            // apply writes to disk in the background, while later reads in this process already
            // see the new value.
            preferences.edit().putBoolean(KEY_EAR_PHONE_MODE, enable).apply();
        }
    }
}
