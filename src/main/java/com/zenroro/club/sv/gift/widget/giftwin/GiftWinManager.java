package com.zenroro.club.sv.gift.widget.giftwin;

import android.content.Context;

import java.util.LinkedList;

/**
 * Shows the lucky-win notices in turn on the screen's win banners: a free banner takes the next
 * notice, the others wait in order.
 */
public class GiftWinManager {
    private GiftWinFrameLayout[] layouts = new GiftWinFrameLayout[0];
    private final LinkedList<GiftWinItem> waiting = new LinkedList<>();

    public GiftWinManager(Context context) {
    }

    public void setGiftWinLayouts(GiftWinFrameLayout... layouts) {
        this.layouts = layouts;
    }

    public void addItem(GiftWinItem item) {
        if (item != null) {
            waiting.add(item);
            showNext();
        }
    }

    private void showNext() {
        for (GiftWinFrameLayout layout : layouts) {
            if (waiting.isEmpty()) {
                return;
            }
            if (layout != null && !layout.isShowing()) {
                layout.show(waiting.removeFirst(), this::showNext);
            }
        }
    }

    public void release() {
        waiting.clear();
        for (GiftWinFrameLayout layout : layouts) {
            if (layout != null) {
                layout.release();
            }
        }
    }
}
