/*
 * Keeps notification settings in a shared-preferences file whose name includes the account from
 * ChatManager, so each account has its own values. Simple flags and the subscribe time are stored
 * as plain preference entries. The status-bar config is flattened into one JSON string on write
 * and rebuilt field by field on read, so both directions must use the same key names.
 */
package com.zenroro.club.sv.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenroro.club.sv.message.ChatManager;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class NotifyConfigStore {

    public static boolean isNotifyEnabled() {
        // Defaults to true, so notifications count as enabled until a toggle is stored for this
        // account.
        return readBoolean("sb_notify_toggle", true);
    }

    public static long getSubscribeTime() {
        // Returns 0 when no subscribe time was saved for the current account.
        return readLong("KEY_SUBSCRIBE_TIME", 0);
    }

    static SharedPreferences getPrefs() {
        // The file name is built on each call, so after ChatManager's account changes, later reads
        // and writes go to a different file.
        return ChatManager.getAppContext().getSharedPreferences("Demo." + ChatManager.getAccount(), Context.MODE_PRIVATE);
    }

    /**
     * 状态栏
     */
    public static StatusBarNotificationConfig getStatusBarConfig() {
        return readStatusBarConfig("KEY_STATUS_BAR_NOTIFICATION_CONFIG");
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        writeStatusBarConfig("KEY_STATUS_BAR_NOTIFICATION_CONFIG", config);
    }

    private static void putLongValue(String key, long value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void setSubscribeTime(long time) {
        putLongValue("KEY_SUBSCRIBE_TIME", time);
    }

    private static StatusBarNotificationConfig readStatusBarConfig(String key) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // A missing entry is read as an empty string and goes through the same parse path.
        String entity = getPrefs().getString(key, "");
        try {
            JSONObject json = JSON.parseObject(entity);
            // A null parse result returns null rather than a default config, so callers must
            // handle null.
            if (json == null) {
                return null;
            }

            // The primitive getters give false or 0 for absent keys, while getString gives null.
            // An exception part-way through keeps the fields already read and returns that partly
            // filled config.
            config.downTimeBegin = json.getString("downTimeBegin");
            config.downTimeEnd = json.getString("downTimeEnd");
            config.downTimeToggle = json.getBooleanValue("downTimeToggle");
            config.ring = json.getBooleanValue("ring");
            config.vibrate = json.getBooleanValue("vibrate");
            config.notificationSound = json.getString("notificationSound");
            config.hideContent = json.getBooleanValue("hideContent");
            config.ledARGB = json.getIntValue("ledargb");
            config.ledOnMs = json.getIntValue("ledonms");
            config.ledOffMs = json.getIntValue("ledoffms");
            config.titleOnlyShowAppName = json.getBooleanValue("titleOnlyShowAppName");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return config;
    }

    private static void writeStatusBarConfig(String key, StatusBarNotificationConfig config) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        JSONObject obj = new JSONObject();
        // A null config throws inside this try and is caught, so "{}" is stored; reading that back
        // yields a config with every field null, false or 0.
        try {
            obj.put("downTimeBegin", config.downTimeBegin);
            obj.put("downTimeEnd", config.downTimeEnd);
            obj.put("downTimeToggle", config.downTimeToggle);
            obj.put("ring", config.ring);
            obj.put("vibrate", config.vibrate);
            obj.put("notificationSound", config.notificationSound);
            obj.put("hideContent", config.hideContent);
            // The LED keys are lower-case and must match the names readStatusBarConfig looks up.
            obj.put("ledargb", config.ledARGB);
            obj.put("ledonms", config.ledOnMs);
            obj.put("ledoffms", config.ledOffMs);
            obj.put("titleOnlyShowAppName", config.titleOnlyShowAppName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.putString(key, obj.toString());
        editor.commit();
    }

    private static boolean readBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    private static long readLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

}
