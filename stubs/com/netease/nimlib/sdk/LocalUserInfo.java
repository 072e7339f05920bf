// Stand-in for the NetEase NIM SDK's user info record: what the in-process store holds for one account.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

class LocalUserInfo implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    LocalUserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
