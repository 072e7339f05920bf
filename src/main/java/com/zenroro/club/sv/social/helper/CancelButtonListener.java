/*
 * Click handler for the acknowledge button of the alert built by MissionRequestCallback. A tap
 * dismisses that alert and does nothing else.
 */
package com.zenroro.club.sv.social.helper;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class CancelButtonListener implements View.OnClickListener
{
	final MissionRequestCallback owner;
	final CustomAlertDialog dialog;
	CancelButtonListener(MissionRequestCallback  requestCallback,CustomAlertDialog dialog)
	{
		this.owner=requestCallback;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
