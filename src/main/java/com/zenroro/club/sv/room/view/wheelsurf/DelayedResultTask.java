package com.zenroro.club.sv.room.view.wheelsurf;

import com.zenroro.club.sv.bean.http.GetGiftListResponse;

import java.util.List;

/**
 * The draw's result reaches the spinning wheel: it slows down towards the first prize, or stops
 * when there is none.
 */
class DelayedResultTask implements Runnable {
    final WheelSurfPanelView panel;
    final List<GetGiftListResponse.Gift> gifts;
    final int count;

    DelayedResultTask(WheelSurfPanelView panel, List<GetGiftListResponse.Gift> gifts, int count) {
        this.panel = panel;
        this.gifts = gifts;
        this.count = count;
    }

    @Override
    public void run() {
        if (gifts == null || gifts.isEmpty()) {
            panel.stop();
            panel.running = false;
            return;
        }
        panel.gifts = gifts;
        panel.count = count;
        panel.targetGiftId = gifts.get(0).getGiftid();
        panel.spinning = true;
    }
}
