/*
 * Finishes the password update screen when its SwipeBackLayout reports that a swipe-to-close has
 * completed.
 */
package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.utils.swipeBackLayout.SwipeBackLayout;

class SwipeFinishListener implements SwipeBackLayout.OnFinishScrollListener {

	final UpdatePasswordActivity activity;

	SwipeFinishListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onFinishScroll() {
		this.activity.finish();
	}
}
