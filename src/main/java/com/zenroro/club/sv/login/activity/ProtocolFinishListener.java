/*
 * Swipe-back listener: when SwipeBackLayout reports a finished scroll, it finishes the
 * ProtocolActivity passed to the constructor, closing that page.
 */
package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.utils.swipeBackLayout.SwipeBackLayout;

class ProtocolFinishListener implements SwipeBackLayout.OnFinishScrollListener {
	final ProtocolActivity activity;

	ProtocolFinishListener(ProtocolActivity protocolActivity) {
		activity = protocolActivity;
	}

	@Override
	public void onFinishScroll() {
		activity.finish();
	}
}
