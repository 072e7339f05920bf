// Stand-in for the NetEase NIM SDK's auth service: a sign-in service that takes the account and token it is given.
package com.netease.nimlib.sdk;

import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

class LocalAuthService implements AuthService, AuthServiceObserver {
    /** Signs in any account that comes with a token; one without account or token is refused. */
    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        LocalIm.setStatus(StatusCode.LOGINING);
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            LocalIm.setStatus(StatusCode.PWD_ERROR);
            return LocalFuture.failure(ResponseCode.RES_EUIDPASS);
        }
        LocalIm.account = info.getAccount();
        LocalIm.setStatus(StatusCode.LOGINED);
        return LocalFuture.success(info);
    }

    @Override
    public void logout() {
        LocalIm.account = null;
        LocalIm.setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        LocalIm.observe(LocalIm.ONLINE_STATUS, observer, register);
    }
}
