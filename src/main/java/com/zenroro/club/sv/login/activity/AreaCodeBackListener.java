/*
 * Closes the area code screen when the bound view is clicked by finishing the activity it holds.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class AreaCodeBackListener implements View.OnClickListener {

	final AreaCodeActivity activity;

	AreaCodeBackListener(AreaCodeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
