// Stand-in for the NetEase NIM SDK's UserService: answers user info from what the in-process store was given.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    /** The stored info of the account, or null when nothing was stored for it. */
    NimUserInfo getUserInfo(String account);
}
