package com.zenroro.club.sv.room.view.lianmai;

/**
 * Four constants, Apply, Wait, Refuse and Accept, with no fields or methods.
 */
public enum LianmaiState {
    Apply,
    Wait,
    Refuse,
    Accept
}
