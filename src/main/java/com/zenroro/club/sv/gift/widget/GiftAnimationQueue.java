package com.zenroro.club.sv.gift.widget;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Shares the gift banners of a screen among the gifts that arrive: a combo of the gift on show
 * adds to its banner, a new gift takes a free banner, and the rest wait their turn in order.
 */
public class GiftAnimationQueue {
    private GiftFrameLayout[] layouts = new GiftFrameLayout[0];
    private final LinkedList<GiftItem> waiting = new LinkedList<>();

    public GiftAnimationQueue(Context context) {
    }

    public void setLayouts(GiftFrameLayout... layouts) {
        this.layouts = layouts;
    }

    public void add(GiftItem item) {
        if (item == null) {
            return;
        }
        for (GiftFrameLayout layout : layouts) {
            if (layout != null && layout.isShowing() && item.sameGift(layout.getGift())) {
                layout.addCount(item);
                return;
            }
        }
        waiting.add(item);
        showNext();
    }

    private void showNext() {
        for (GiftFrameLayout layout : layouts) {
            if (waiting.isEmpty()) {
                return;
            }
            if (layout != null && !layout.isShowing()) {
                GiftItem item = waiting.removeFirst();
                layout.show(item, this::showNext);
                // the waiting combos of this gift join the banner at once
                for (Iterator<GiftItem> it = waiting.iterator(); it.hasNext(); ) {
                    GiftItem next = it.next();
                    if (item.sameGift(next)) {
                        layout.addCount(next);
                        it.remove();
                    }
                }
            }
        }
    }

    public void release() {
        waiting.clear();
        for (GiftFrameLayout layout : layouts) {
            if (layout != null) {
                layout.release();
            }
        }
    }
}
