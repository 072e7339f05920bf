/*
 * On click, passes true, the area code activity and that activity's search input to
 * CommonUtils.toggleKeyboard.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

import com.zenroro.club.sv.util.CommonUtils;

class AreaCodeConfirmListener implements View.OnClickListener {

	final AreaCodeActivity activity;

	AreaCodeConfirmListener(AreaCodeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		AreaCodeActivity target = this.activity;
		// The activity is needed as the context, and searchInput is the field whose keyboard is
		// toggled.
		CommonUtils.toggleKeyboard(true, target, target.searchInput);
	}
}
