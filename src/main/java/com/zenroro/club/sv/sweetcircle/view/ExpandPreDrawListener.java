/*
 * Runs once before the content text's next draw, after layout with new text, and sets the line
 * limit and toggle label from the host's expand flag.
 */
package com.zenroro.club.sv.sweetcircle.view;

import android.view.View;
import android.view.ViewTreeObserver;

class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ExpandTextView expandTextView;

    ExpandPreDrawListener(ExpandTextView expandTextView) {
        this.expandTextView = expandTextView;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself makes this a one-shot check for each setText call.
        expandTextView.mContentText.getViewTreeObserver().removeOnPreDrawListener(this);
        // The toggle shows only when the text needs more lines than the limit; otherwise it is
        // hidden and no limit change is made here.
        if (expandTextView.mContentText.getLineCount() > expandTextView.mMaxLines) {
            if (expandTextView.mExpand) {
                expandTextView.mContentText.setMaxLines(Integer.MAX_VALUE);
                expandTextView.mPlusText.setText("收起");
            } else {
                expandTextView.mContentText.setMaxLines(expandTextView.mMaxLines);
                expandTextView.mPlusText.setText("全文");
            }
            expandTextView.mPlusText.setVisibility(View.VISIBLE);
        } else {
            expandTextView.mPlusText.setVisibility(View.GONE);
        }
        return true;
    }
}
