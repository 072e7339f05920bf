package com.zenroro.club.sv.room.view.wheelsurf;

import com.zenroro.club.sv.util.CommonUtils;

/**
 * The wheel has stopped on the prize: it can be spun again, and the prize is told.
 */
class SelectTask implements SelectListener {
    final WheelSurfPanelView panel;

    SelectTask(WheelSurfPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onSelected() {
        panel.running = false;
        panel.spinning = false;
        if (panel.gifts != null && !panel.gifts.isEmpty()) {
            String name = panel.gifts.get(0).getName();
            CommonUtils.showToastMessage(panel.count > 1 ? "恭喜获得" + name + "等" + panel.count + "件礼物"
                    : "恭喜获得" + name);
        }
    }
}
