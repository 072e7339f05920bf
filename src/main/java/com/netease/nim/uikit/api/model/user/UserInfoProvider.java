package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Answers an account's name and avatar for the chat screens.
 */
public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
