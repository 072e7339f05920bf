package com.zenroro.club.sv.m.avchat;

/**
 * Global static switches, defaulting to enabled = false and mode = 1.
 */
public class AudioChatConfig {
    public static boolean enabled = false;
    public static int mode = 1;
}
