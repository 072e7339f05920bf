/*
 * Actions and values that the call sub-views ask of the controller: camera, hang-up, accept, idle
 * state and call metadata.
 */
package com.zenroro.club.sv.m.avchat;

public interface AvChatView {
    void switchCamera();

    void toggleVideo();

    boolean isIdle();

    String getHangupMessage();

    void hangupByUser();

    int getCallFromType();

    void checkRechargeAndAccept();

    int getCallMode();

    void stopCallState();

    void setAvatarUrl(String url);

}
