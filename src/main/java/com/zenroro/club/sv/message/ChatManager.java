/*
 * Keeps process-wide chat state in static fields: the application context set by init, and the
 * current account, which setAccount also passes to AVChatKit and NimUIKit. getAppContext returns
 * null until init has run.
 */
package com.zenroro.club.sv.message;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class ChatManager {
    private static String account;
    private static Context appContext;
    private static StatusBarNotificationConfig notificationConfig;

    /**
     * Only the local copy is cleared; the account already given to AVChatKit and NimUIKit stays as
     * it was.
     */
    public static void clearAccount() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAccount(String newAccount) {
        account = newAccount;
        AVChatKit.setAccount(account);
        NimUIKit.setAccount(account);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig statusBarNotificationConfig) {
        notificationConfig = statusBarNotificationConfig;
    }

    public static void init(Context context) {
        // The static field keeps the application context, not the passed one, so an Activity
        // passed in is not held here.
        appContext = context.getApplicationContext();
        AVChatKit.setContext(context);
    }
}
