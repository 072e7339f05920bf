/*
 * Turns numeric call-type codes into CallType values and forwards call requests to whatever
 * activity ActivityTracker reports as current. Both launch methods act only when that activity is
 * a BaseActivity, passing their arguments unchanged to its launchAVChatPage or startAVChatPage.
 * Otherwise the request is dropped and the caller gets no signal.
 */
package com.zenroro.club.sv.avchat.calltype;

import android.app.Activity;

import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class AVChatLauncher {

    /**
     * Codes 1 and 2 both map to Fast, and any code outside 0 to 3, such as -1 or 4, falls through
     * to the default IM.
     */
    public static CallType toCallType(int callType) {
        switch (callType) {
            case 0:
                return CallType.IM;
            case 1:
            case 2:
                return CallType.Fast;
            case 3:
                return CallType.Mission;
        }
        return CallType.IM;
    }

    /**
     * Opens the chat page from the current activity, if it is a BaseActivity.
     */
    public static void launchAVChat(AVChatData avChatData,
                                    int chatType,
                                    ImCheckResponse.ImCheck imCheck,
                                    boolean isWaitCall,
                                    int callWay,
                                    String es) {
        // instanceof is false for null, so a missing current activity also ends the method here
        // without launching anything.
        Activity current = ActivityTracker.getCurrentActivity();
        if (!(current instanceof BaseActivity)) {
            return;
        }
        final BaseActivity activity = (BaseActivity) current;
        if (activity != null) {
            activity.launchAVChatPage(avChatData, chatType, imCheck, isWaitCall, callWay, es);
        }
    }

    /**
     * Starts a call from the current activity, if it is a BaseActivity.
     */
    public static void startAVChat(String callee,
                                   int callType,
                                   int source,
                                   ImCheckResponse.ImCheck imCheck,
                                   int callWay) {
        // This is the same check as in launchAVChat: the call starts only when the current
        // activity is a BaseActivity.
        Activity current = ActivityTracker.getCurrentActivity();
        if (!(current instanceof BaseActivity)) {
            return;
        }
        final BaseActivity activity = (BaseActivity) current;
        if (activity != null) {
            activity.startAVChatPage(callee, callType, source, imCheck, callWay);
        }
    }

}
