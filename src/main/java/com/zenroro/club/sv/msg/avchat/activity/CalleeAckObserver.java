/*
 * Handles the peer's answer to an outgoing call. It logs the ack, stops the shared AVChatHelper,
 * then maps the event to a reaction on the activity's avChatUI. A busy ack shows the peer-busy
 * state, a reject closes the sessions, and an agree marks the call as accepted and connected.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.m.avchat.AVChatHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;

class CalleeAckObserver
    implements Observer<AVChatCalleeAckEvent> {

    final AVChatActivity activity;

    CalleeAckObserver(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onEvent(AVChatCalleeAckEvent avchatcalleeackevent)
    {
        AppLogger.getInstance().log((new StringBuilder()).append("callAckObserver---ackInfo:").append(avchatcalleeackevent).toString());
        // The helper is stopped for every ack. An ack of a kind that none of the branches below
        // match is only logged and stopped.
        AVChatHelper.getInstance().stop();
        if (avchatcalleeackevent.getEvent() == AVChatEventType.CALLEE_ACK_BUSY)
        {
            activity.avChatUI.onPeerBusy();
        } else
        if (avchatcalleeackevent.getEvent() == AVChatEventType.CALLEE_ACK_REJECT)
        {
            activity.avChatUI.closeSessions(5, 0);
        } else
        if (avchatcalleeackevent.getEvent() == AVChatEventType.CALLEE_ACK_AGREE)
        {
            activity.avChatUI.callAccepted.set(true);
            activity.avChatUI.callConnected = true;
        }
    }
}
