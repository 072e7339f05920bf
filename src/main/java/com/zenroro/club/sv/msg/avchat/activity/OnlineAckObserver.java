/*
 * Handles an ack for the current call that comes from another client of the same account. After
 * logging and stopping the helper, it ignores acks from client type 1. For any other client type
 * it closes the call's sessions with code -1, showing a toast first when the type has a name.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.m.avchat.AVChatHelper;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

class OnlineAckObserver
    implements Observer<AVChatOnlineAckEvent> {

    final AVChatActivity activity;

    OnlineAckObserver(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onEvent(AVChatOnlineAckEvent avchatonlineackevent)
    {
        AppLogger.getInstance().log((new StringBuilder()).append("onlineAckObserver---ackInfo:").append(avchatonlineackevent).toString());
        AVChatHelper.getInstance().stop();
        // The helper is stopped before this check, so even an ignored type-1 ack stops it.
        if (avchatonlineackevent.getClientType() == 1)
        {
            return;
        }
        // The call was answered or rejected on another client of the same account
        byte byte0 = avchatonlineackevent.getClientType();
        String s = null;
        switch (byte0)
        {
        case 4:
            s = "Windows";
            break;

        case 16:
            s = "Web";
            break;

        default:
            break;
        }
        // Only types 4 and 16 get a name. The toast's ending depends on whether the event is
        // CALLEE_ONLINE_CLIENT_ACK_AGREE. Other client types close the sessions without a toast.
        if (s != null)
        {
            CommonUtils.showToastMessage((new StringBuilder()).append("\u901A\u8BDD\u5DF2\u5728").append(s).append("\u7AEF\u88AB").append(avchatonlineackevent.getEvent() != AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ? "\u62D2\u7EDD\uFF01" : "\u63A5\u542C\uFF01").toString());
        }
        activity.avChatUI.closeSessions(-1, 0);
    }
}
