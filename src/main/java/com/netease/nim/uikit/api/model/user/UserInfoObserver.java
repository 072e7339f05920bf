package com.netease.nim.uikit.api.model.user;

import java.util.List;

/**
 * Told which accounts' names or avatars changed.
 */
public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
