/*
 * Ends the call when an automatic local-phone hang-up event arrives. The event's integer is only
 * logged; then the helper is stopped and the UI hangs up as if the user had.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.m.avchat.AVChatHelper;
import com.netease.nimlib.sdk.Observer;

class LocalPhoneHangUpObserver
    implements Observer<Integer> {

    final AVChatActivity activity;

    LocalPhoneHangUpObserver(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onEvent(Integer integer)
    {
        AppLogger.getInstance().log((new StringBuilder()).append("autoHangUpForLocalPhoneObserver---integer:").append(integer).toString());
        AVChatHelper.getInstance().stop();
        activity.avChatUI.hangupByUser();
    }
}
