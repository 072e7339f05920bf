// Stand-in for the ShanYan SDK's request dispatcher: no carrier gateway is reachable, so every request ends in an error.
package com.chuanglan.shanyan_sdk.core;

import android.content.Context;
import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.ShanYanState;
import com.chuanglan.shanyan_sdk.auth.AuthManager;
import com.chuanglan.shanyan_sdk.utils.FormatUtil;
import com.chuanglan.shanyan_sdk.utils.LogUtil;
import com.chuanglan.shanyan_sdk.utils.SimUtil;

public class RequestDispatcher {

    private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    private Context context;

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void onStart() {
        ShanYanState.loginRequestAllowed.set(false);
    }

    /** type 3 opens the auth page; without a SIM card (1023) or a carrier gateway (1009) it fails. */
    public void dispatch(int type, String operator, long initTime, long requestStartTime) {
        String op = operator != null ? operator : SimUtil.getOperator(context);
        boolean sim = SimUtil.hasSim(context);
        int code = sim ? 1009 : 1023;
        String reason = sim ? "carrier gateway unreachable" : "no SIM card";
        LogUtil.info("ProcessShanYanLogger", "dispatch type=" + type + " operator=" + op + " " + reason);
        ShanYanState.loginRequestAllowed.set(true);
        ShanYanState.authPageStarted.set(false);
        AuthManager.getInstance().notifyError(code, op, FormatUtil.errorResult(code, reason, reason), type, String.valueOf(code), reason, SystemClock.uptimeMillis(), initTime, requestStartTime);
    }
}
