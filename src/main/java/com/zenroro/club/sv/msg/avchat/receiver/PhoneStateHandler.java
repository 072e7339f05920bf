package com.zenroro.club.sv.msg.avchat.receiver;

import android.telephony.TelephonyManager;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the device's phone state for the call screen: when a phone call rings or is taken, the
 * registered observers (the call screen) hear it and end the audio or video call.
 */
public class PhoneStateHandler {
    private static final PhoneStateHandler instance = new PhoneStateHandler();
    private final List<Observer<Integer>> autoHangUpObservers = new ArrayList<>();
    private int callState = TelephonyManager.CALL_STATE_IDLE;

    public static PhoneStateHandler getInstance() {
        return instance;
    }

    public synchronized void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        autoHangUpObservers.remove(observer);
        if (register) {
            autoHangUpObservers.add(observer);
        }
    }

    /** Takes the PHONE_STATE broadcast's state extra; a null or unknown value changes nothing. */
    public void handleState(String state) {
        int newState;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            newState = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            newState = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            newState = TelephonyManager.CALL_STATE_IDLE;
        } else {
            return;
        }
        List<Observer<Integer>> observers;
        synchronized (this) {
            boolean started = callState == TelephonyManager.CALL_STATE_IDLE && newState != TelephonyManager.CALL_STATE_IDLE;
            callState = newState;
            observers = started ? new ArrayList<>(autoHangUpObservers) : new ArrayList<Observer<Integer>>();
        }
        for (Observer<Integer> observer : observers) {
            observer.onEvent(newState);
        }
    }
}
