/*
 * On each global layout, measures the visible window frame of the watcher's root view and compares
 * it with the watcher's stored lastHeight, reporting large changes to its listener.
 */
package com.zenroro.club.sv.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardHeightWatcher host;

    KeyboardLayoutListener(KeyboardHeightWatcher host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        Rect mRect = new Rect();
        this.host.rootView.getWindowVisibleDisplayFrame(mRect);
        int mRootViewVisibleHeight = mRect.height();
        // The first layout only records the baseline and reports nothing.
        if (this.host.lastHeight == 0) {
            this.host.lastHeight = mRootViewVisibleHeight;
        } else {
            if (this.host.lastHeight == mRootViewVisibleHeight) {
                return;
            }
            // Only changes of more than 200 pixels are reported and move the baseline. For
            // example, 1800 then 1000 calls onKeyboardHidden(800) and stores 1000. Going from 1800
            // to 1700 does nothing and keeps 1800, so small changes are measured against the old
            // baseline.
            if (this.host.lastHeight - mRootViewVisibleHeight > 200) {
                if (this.host.listener != null) {
                    this.host.listener.onKeyboardHidden(this.host.lastHeight - mRootViewVisibleHeight);
                }
                this.host.lastHeight = mRootViewVisibleHeight;
            } else if (mRootViewVisibleHeight - this.host.lastHeight > 200) {
                if (this.host.listener != null) {
                    this.host.listener.onKeyboardShown(mRootViewVisibleHeight - this.host.lastHeight);
                }
                this.host.lastHeight = mRootViewVisibleHeight;
            }
        }
    }
}
