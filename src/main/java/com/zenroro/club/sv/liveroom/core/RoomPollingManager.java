/*
 * Keeps one lazily created instance with a main-looper Handler and up to two pending Runnables,
 * one for the active-user list and one for the online-user list. Each stop method removes that
 * Runnable's queued posts from the handler and forgets it.
 */
package com.zenroro.club.sv.liveroom.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeats the room's user-list requests while a room panel is open.
 */
public class RoomPollingManager {
    private static RoomPollingManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable activeUsersPoll;
    private Runnable onlineUsersPoll;

    public static synchronized RoomPollingManager getInstance() {
        if (instance == null) {
            instance = new RoomPollingManager();
        }
        return instance;
    }

    public void stopActiveUsers() {
        if (activeUsersPoll != null) {
            handler.removeCallbacks(activeUsersPoll);
            // Nulling the field makes a second stop call a no-op.
            activeUsersPoll = null;
        }
    }

    public void stopOnlineUsers() {
        if (onlineUsersPoll != null) {
            handler.removeCallbacks(onlineUsersPoll);
            onlineUsersPoll = null;
        }
    }
}
