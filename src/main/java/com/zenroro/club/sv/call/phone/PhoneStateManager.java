package com.zenroro.club.sv.call.phone;

import android.telephony.TelephonyManager;

/**
 * Keeps the device's phone call state, fed by the PHONE_STATE broadcasts that
 * IncomingCallReceiver forwards.
 */
public class PhoneStateManager {
    private static final PhoneStateManager instance = new PhoneStateManager();

    private int callState = TelephonyManager.CALL_STATE_IDLE;

    private PhoneStateManager() {
    }

    public static PhoneStateManager getInstance() {
        return instance;
    }

    /**
     * Takes the broadcast's state extra; a null or unknown value leaves the state as it was.
     */
    public synchronized void handleState(String state) {
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            callState = TelephonyManager.CALL_STATE_IDLE;
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            callState = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            callState = TelephonyManager.CALL_STATE_OFFHOOK;
        }
    }
}
