/*
 * Callback for a call request whose success, failure and exception handlers all have empty bodies,
 * so any outcome it receives has no effect.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

class CallCallback
    implements AVChatCallback<Void> {

    final AVChatActivity activity;

    CallCallback(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onException(Throwable throwable)
    {
    }

    @Override
    public void onFailed(int i)
    {
    }

    @Override
    public void onSuccess(Void void1)
    {
    }
}
