/*
 * Names the three call categories that AVChatLauncher.toCallType maps numeric codes onto.
 */
package com.zenroro.club.sv.avchat.calltype;

public enum CallType {
    IM,
    Fast,
    Mission
}
