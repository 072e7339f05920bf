/*
 * Watches login status during a call. Any status other than LOGINED is reported as a login
 * failure. A status for which wontAutoLogin is true also finishes the activity, so both actions
 * can happen for a single event.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

class LoginStatusObserver
    implements Observer<StatusCode> {

    final AVChatActivity activity;

    LoginStatusObserver(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onEvent(StatusCode statuscode)
    {
        if (statuscode != StatusCode.LOGINED)
        {
            LoginManager.getInstance().reportNeteaseFail();
        }
        if (statuscode.wontAutoLogin())
        {
            activity.finish();
        }
    }
}
