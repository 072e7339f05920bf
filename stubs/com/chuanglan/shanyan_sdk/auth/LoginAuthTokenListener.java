// Stand-in for the ShanYan SDK's CMCC token listener: hands a token on, or the carrier's error.
package com.chuanglan.shanyan_sdk.auth;

import com.chuanglan.shanyan_sdk.utils.FormatUtil;
import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONObject;

class LoginAuthTokenListener implements TokenListener {

    private final AuthManager manager;
    private final String operator;
    private final boolean isFinish;
    private final long clickTime;
    private final long initTime;
    private final long requestStartTime;

    LoginAuthTokenListener(AuthManager manager, String operator, boolean isFinish, long clickTime, long initTime, long requestStartTime) {
        this.manager = manager;
        this.operator = operator;
        this.isFinish = isFinish;
        this.clickTime = clickTime;
        this.initTime = initTime;
        this.requestStartTime = requestStartTime;
    }

    @Override
    public void onGetTokenComplete(JSONObject result) {
        String code = result.optString("resultCode");
        if ("103000".equals(code)) {
            manager.requestMobileToken(operator, "1", result.optString("token"), isFinish, clickTime, initTime, requestStartTime);
        } else {
            String desc = result.optString("desc");
            manager.notifyError(1023, operator, FormatUtil.errorResult(1023, desc, desc), 3, code, desc, clickTime, initTime, requestStartTime);
        }
        manager.notifyFinish();
    }
}
