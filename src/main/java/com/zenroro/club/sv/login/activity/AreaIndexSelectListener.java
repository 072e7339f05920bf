/*
 * Passes each index chosen in an AreaIndexView straight to the area code activity's scrollToIndex
 * method.
 */
package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.base.ui.view.areacode.AreaIndexView;

class AreaIndexSelectListener implements AreaIndexView.AreaIndexListener {

	final AreaCodeActivity activity;

	AreaIndexSelectListener(AreaCodeActivity activity) {
		this.activity = activity;
	}

	public void onAreaSelected(String index) {
		this.activity.scrollToIndex(index);
	}
}
