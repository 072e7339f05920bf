/*
 * Finishes the skill selection screen when its back view is clicked.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class SkillSelectBackListener implements View.OnClickListener {

	final SkillSelectActivity activity;

	SkillSelectBackListener(SkillSelectActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
