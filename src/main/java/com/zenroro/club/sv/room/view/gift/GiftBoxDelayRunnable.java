/*
 * Removes the tapped box view from its GiftBoxLayout when run, reaching both through the click
 * listener that scheduled it.
 */
package com.zenroro.club.sv.room.view.gift;

class GiftBoxDelayRunnable implements Runnable {
    final GiftBoxClickListener holder;
    GiftBoxDelayRunnable(GiftBoxClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.layout.removeBox(holder.view);
    }
}
