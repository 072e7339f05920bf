// Stand-in for the NetEase NIM SDK's Friend: a friend record (the app only declares a list of them).
package com.netease.nimlib.sdk.friend.model;

public interface Friend {
}
