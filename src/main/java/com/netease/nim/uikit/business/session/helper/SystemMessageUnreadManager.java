package com.netease.nim.uikit.business.session.helper;

/**
 * The unread count of the message tab, as the recent-contact query last summed it.
 */
public class SystemMessageUnreadManager {

    private static final SystemMessageUnreadManager INSTANCE = new SystemMessageUnreadManager();

    private int sysMsgUnreadCount;

    public static SystemMessageUnreadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setSysMsgUnreadCount(int unreadCount) {
        this.sysMsgUnreadCount = unreadCount;
    }
}
