package com.netease.nim.uikit.impl.cache;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM user infos that the chat screens have seen, read from the NIM UserService. When an
 * account's name or avatar differs from the one kept, the user-info observers are told.
 */
public class NimUserInfoCache implements UserInfoProvider {

    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, NimUserInfo> infos = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        UserService service = NIMClient.getService(UserService.class);
        NimUserInfo fresh = service == null ? null : service.getUserInfo(account);
        if (fresh == null) {
            return infos.get(account);
        }
        NimUserInfo old = infos.put(account, fresh);
        if (old != null && (!TextUtils.equals(old.getName(), fresh.getName())
                || !TextUtils.equals(old.getAvatar(), fresh.getAvatar()))) {
            NimUIKit.getUserInfoObservable().notifyUserInfoChanged(Collections.singletonList(account));
        }
        return fresh;
    }

    public void clear() {
        infos.clear();
    }
}
