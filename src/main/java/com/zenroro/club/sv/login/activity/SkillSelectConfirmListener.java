/*
 * Calls the skill selection screen's submitSkills when its confirm view is clicked.
 */
package com.zenroro.club.sv.login.activity;

import android.view.View;

class SkillSelectConfirmListener implements View.OnClickListener {

	final SkillSelectActivity activity;

	SkillSelectConfirmListener(SkillSelectActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.submitSkills();
	}
}
