package com.zenroro.club.sv.m.avchat;

/**
 * Holds the server record mode that an accepted call uses when its check response names none.
 */
public class MyCashFragment {
    /** 0: the server's own mode, as AVChatConfigs sends when no recording is asked for. */
    public static int defaultRecordMode = 0;
}
