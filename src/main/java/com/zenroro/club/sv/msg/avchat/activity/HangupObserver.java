/*
 * Reacts to a hang-up event. It stops the helper, logs the event, and ignores events from any
 * account other than the call's peer. For the peer, it closes the sessions with a code chosen by
 * call state, runs the end-of-call hook, reports an outgoing call that never connected as
 * unanswered, and then unregisters the activity's observers.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.m.avchat.AVChatHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

class HangupObserver
    implements Observer<AVChatCommonEvent> {

    final AVChatActivity activity;

    HangupObserver(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onEvent(AVChatCommonEvent avchatcommonevent)
    {
        AVChatHelper.getInstance().stop();
        AppLogger.getInstance().log((new StringBuilder()).append("callHangupObserver:").append(avchatcommonevent.getTimeTag()).toString());
        AppLogger.getInstance().log((new StringBuilder()).append("callHangupObserver:").append(avchatcommonevent).toString());
        // Returning here skips the unregister step, so the observers stay registered for the next
        // event.
        if (avchatcommonevent.getAccount() == null || activity.account == null || !activity.account.equals(avchatcommonevent.getAccount()))
        {
            return;
        }
        // A connected call closes with code 2, an unconnected call whose UI is not idle closes
        // with 20, and any other call closes with 5.
        if (activity.isCallConnected)
        {
            activity.avChatUI.closeSessions(2, 0);
        } else
        if (!activity.avChatUI.isIdle())
        {
            activity.avChatUI.closeSessions(20, 0);
        } else
        {
            activity.avChatUI.closeSessions(5, 0);
        }
        activity.onCallEnded();
        if (activity.isOutgoingCall && !activity.isCallConnected)
        {
            activity.onCallNotAnswered();
        }
        activity.registerObservers(false);
    }
}
