/*
 * Click handler that dismisses the non-cancelable bind-phone dialog passed to its constructor.
 */
package com.zenroro.club.sv.bindphone;

import android.view.View;

class CloseButtonListener implements View.OnClickListener
{
	final BindPhoneDialog dialog;
	CloseButtonListener(BindPhoneDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
