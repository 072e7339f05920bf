/*
 * Logs each broadcast's action and its "state" extra. For PHONE_STATE it passes that state to
 * PhoneStateHandler and then to PhoneStateManager.
 */
package com.zenroro.club.sv.msg.avchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenroro.club.sv.call.phone.PhoneStateManager;
import com.zenroro.club.sv.common.utils.AppLogger;

public class IncomingCallReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppLogger.getInstance().debug("RPCallStateObserver", "IncomingCallReceiver-->action:" + action);
        // Read before the action check, so it is logged for any action. It is null when the extra
        // is absent and is passed on unchanged.
        String stringExtra = intent.getStringExtra("state");
        AppLogger.getInstance().debug("RPCallStateObserver", "IncomingCallReceiver-->state:" + stringExtra);
        if ("android.intent.action.PHONE_STATE".equals(action)) {
            PhoneStateHandler.getInstance().handleState(stringExtra);
            PhoneStateManager.getInstance().handleState(stringExtra);
        }
    }
}
