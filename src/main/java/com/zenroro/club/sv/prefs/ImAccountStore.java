/*
 * Saves and reads the IM account and token as strings in the private shared-preferences file
 * "loveClub", obtained through ChatManager's app context. Every write uses commit, so it finishes
 * synchronously before the setter returns.
 */
package com.zenroro.club.sv.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenroro.club.sv.message.ChatManager;

/**
 * store im account
 */
public class ImAccountStore {
    public static void setImAccount(String account) {
        putValue("love_club_im_account", account);
    }

    public static void setImToken(String token) {
        putValue("love_club_im_token", token);
    }

    public static String getImAccount() {
        return readValue("love_club_im_account");
    }

    public static String getImToken() {
        return readValue("love_club_im_token");
    }

    private static void putValue(String key, String value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    static SharedPreferences getPrefs() {
        return ChatManager.getAppContext().getSharedPreferences("loveClub", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key has never been written or after clearAll().
     */
    private static String readValue(String key) {
        return getPrefs().getString(key, null);
    }

    /**
     * Removes every entry in the "loveClub" file, not just the account and token keys.
     */
    public static void clearAll() {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        editor.commit();
    }

}
