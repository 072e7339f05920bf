// Stand-in for the NetEase NIM SDK's NimUserInfo: the user info that UserService answers with.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
