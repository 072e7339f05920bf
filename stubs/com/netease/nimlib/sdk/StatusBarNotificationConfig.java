// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig: the notification settings that the app keeps.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public String downTimeBegin;
    public String downTimeEnd;
    public boolean downTimeToggle;
    public boolean ring = true;
    public boolean vibrate = true;
    public String notificationSound;
    public boolean hideContent;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean titleOnlyShowAppName;
}
