// Stand-in for the NetEase NIM SDK's CustomMessageConfig: per-message switches (unread count, push).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableUnreadCount = true;
    public boolean enablePush = true;
}
