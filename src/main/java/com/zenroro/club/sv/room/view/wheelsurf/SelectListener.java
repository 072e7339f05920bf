package com.zenroro.club.sv.room.view.wheelsurf;

/**
 * Told when a wheel item has finished blinking as the prize.
 */
interface SelectListener {
    void onSelected();
}
