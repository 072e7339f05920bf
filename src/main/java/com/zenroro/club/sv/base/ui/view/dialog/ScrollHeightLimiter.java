/*
 * Layout listener that caps a ScrollView's height once the view is measured taller than maxHeight.
 * It writes the cap into the view's own params and re-applies them, which triggers a new layout
 * pass.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

class ScrollHeightLimiter implements ViewTreeObserver.OnGlobalLayoutListener {

    final CommonTipsDialog owner;

    final ScrollView scrollView;

    final int maxHeight;

    final LinearLayout.LayoutParams params;

    ScrollHeightLimiter(CommonTipsDialog owner, ScrollView scrollView, int maxHeight, LinearLayout.LayoutParams params) {
        this.owner = owner;
        this.scrollView = scrollView;
        this.maxHeight = maxHeight;
        this.params = params;
    }

    @Override
    public void onGlobalLayout() {
        if (scrollView.getHeight() > maxHeight) {
            params.height = maxHeight;
            scrollView.setLayoutParams(params);
            // Removed only after capping, so while the content stays short the listener keeps
            // checking on every layout pass. For example, with a cap of 960 a measured height of
            // 1200 becomes 960.
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
