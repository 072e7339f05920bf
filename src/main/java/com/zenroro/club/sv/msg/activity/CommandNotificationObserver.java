/*
 * Shows incoming custom notifications in the activity as command messages, but only while an
 * account is open and only for notifications addressed to that account or to the sex-based
 * session.
 */
package com.zenroro.club.sv.msg.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.session.SessionState;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

class CommandNotificationObserver implements Observer<CustomNotification> {
    final EasyChatActivity activity;

    CommandNotificationObserver(EasyChatActivity easyChatActivity) {
        this.activity = easyChatActivity;
    }

    @Override
    public void onEvent(CustomNotification customNotification) {
        if (!TextUtils.isEmpty(this.activity.currentAccount)) {
            // A session id equal to the decimal text of the SessionState sex value also passes, so
            // such notifications show whichever account is open.
            if (customNotification.getSessionId().equals(this.activity.currentAccount) || customNotification.getSessionId().equals("" + SessionState.getInstance().getSex())) {
                this.activity.showCommandMessage(customNotification);
            }
        }
    }
}
