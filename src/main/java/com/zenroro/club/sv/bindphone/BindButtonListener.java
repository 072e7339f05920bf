/*
 * Click handler for the bind dialog's confirm button that hands off to the one-key bind manager.
 */
package com.zenroro.club.sv.bindphone;

import android.view.View;

import com.zenroro.club.sv.appinfo.OneKeyBindManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

class BindButtonListener implements View.OnClickListener
{
	final BindPhoneDialog dialog;
	BindButtonListener(BindPhoneDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// The dialog's context must be a BaseActivity, otherwise this cast throws
		// ClassCastException.
		OneKeyBindManager.getInstance().startOneKeyBind((BaseActivity) dialog.context, 101);
	}
}
