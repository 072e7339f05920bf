/*
 * Switches the text between full length and the collapsed line limit when the label is clicked,
 * then reports the new state to the host's listener if one is set.
 */
package com.zenroro.club.sv.sweetcircle.view;

import android.view.View;

class ExpandToggleClickListener implements View.OnClickListener {
	final ExpandTextView expandTextView;

	ExpandToggleClickListener(ExpandTextView expandTextView) {
		this.expandTextView = expandTextView;
	}

	@Override
	public void onClick(View v) {
		String plus = expandTextView.mPlusText.getText().toString().trim();
		// The current state is read from the label, not from mExpand; any label other than the
		// expand one leads to collapsing.
		if ("全文".equals(plus)) {
			expandTextView.mContentText.setMaxLines(Integer.MAX_VALUE);
			expandTextView.mPlusText.setText("收起");
			expandTextView.setExpand(true);
		} else {
			expandTextView.mContentText.setMaxLines(expandTextView.mMaxLines);
			expandTextView.mPlusText.setText("全文");
			expandTextView.setExpand(false);
		}
		if (null != expandTextView.mListener)
			expandTextView.mListener.onExpandStatusChanged(expandTextView.isExpanded());
	}
}
