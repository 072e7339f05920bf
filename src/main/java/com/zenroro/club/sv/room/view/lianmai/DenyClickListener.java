/*
 * Positive-button handler for the interrupt confirmation: it closes the confirmation first, then
 * asks the manage dialog to deny the chosen bean's uid, and DenyCallback handles the reply.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

import com.zenroro.club.sv.bean.LiveManageBean;

final class DenyClickListener implements View.OnClickListener {
	final LianMaiManageDialog mOwner;
	final LianMaiConfirmDialog mDialog;
	final LiveManageBean       mBean;

	DenyClickListener(LianMaiManageDialog owner, LianMaiConfirmDialog dlg, LiveManageBean bean) {
		mOwner = owner;
		mDialog = dlg;
		mBean = bean;
	}

	@Override
	public void onClick(View v) {
		mDialog.dismiss();
		mOwner.denyUser(mBean.getUid());
	}
}
