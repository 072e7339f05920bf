/*
 * Holds a static, publicly writable list of IM messages and a refreshing flag, shared by every
 * caller in the process; nothing here resets them.
 */
package com.zenroro.club.sv.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageCache {
    public static List<IMMessage> messages = new ArrayList<>();
    public static boolean refreshing = false;

    public static void setRefreshing(boolean refreshing) {
        MessageCache.refreshing = refreshing;
    }
}
