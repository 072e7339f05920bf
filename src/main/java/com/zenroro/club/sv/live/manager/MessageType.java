package com.zenroro.club.sv.live.manager;

/**
 * Kind of a line in a live room's chat list (not the IM message type).
 */
public enum MessageType {
    System,
    SystemNoble,
    Master,
    Normal,
    Gift,
    Danmu,
    Thumbsup,
    Win,
    Share,
    Follow,
    InRoom,
    RedBagSended,
    WheelSurfBao,
    WheelSurfAward
}
