package com.netease.nim.uikit.avchatkit;

import android.content.Context;

/**
 * The call kit's context and the account that places and takes calls.
 */
public class AVChatKit {

    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        AVChatKit.context = context.getApplicationContext();
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }
}
