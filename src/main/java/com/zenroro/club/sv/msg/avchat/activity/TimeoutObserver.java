/*
 * Handles a call timeout that carries a chat id. It unregisters the activity's observers first. If
 * the id matches the current call's data, it closes the sessions with code 22 and reports an
 * outgoing call as unanswered. The helper is stopped at the end.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import android.util.Log;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.m.avchat.AVChatHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

class TimeoutObserver
    implements Observer<Long> {

    final AVChatActivity activity;

    TimeoutObserver(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onEvent(Long long1)
    {
        activity.registerObservers(false);
        AVChatData data = activity.avChatUI.getChatData();
        Log.e("sym", (new StringBuilder()).append("timeoutObserver---info:").append(data).toString());
        AppLogger.getInstance().log((new StringBuilder()).append("timeoutObserver---info:").append(data).toString());
        // A timeout for another chat id, or one that arrives with no chat data, does nothing
        // beyond the unregister step, the logging and the helper stop.
        if (data != null && data.getChatId() == long1.longValue())
        {
            Log.e("sym", (new StringBuilder()).append("timeoutObserver---getChatId:").append(data.getChatId()).append(",chatId:").append(long1).toString());
            activity.avChatUI.closeSessions(22, 0);
            if (activity.isOutgoingCall)
            {
                activity.onCallNotAnswered();
            }
        }
        AVChatHelper.getInstance().stop();
    }
}
