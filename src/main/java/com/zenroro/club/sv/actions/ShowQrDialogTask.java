/*
 * Runnable that shows a ShareQrDialog built from share. Back and a touch outside both close it,
 * and its QR image comes from share.getQrcode().
 */
package com.zenroro.club.sv.actions;

import android.content.Context;

import com.zenroro.club.sv.bean.http.InvitationShareResponse;
import com.zenroro.club.sv.my.view.ShareQrDialog;

import java.lang.ref.WeakReference;

final class ShowQrDialogTask implements Runnable {
	final WeakReference contextRef;
	final InvitationShareResponse.InvitationShare share;

	ShowQrDialogTask(WeakReference contextRef, InvitationShareResponse.InvitationShare share) {
		this.contextRef = contextRef;
		this.share = share;
	}

	@Override
	public void run() {
		// The Context must still be alive, and Android dialogs must be shown on the main thread,
		// so this task is meant to be posted there.
		ShareQrDialog shareQrDialog = new ShareQrDialog((Context) contextRef.get(), share);
		shareQrDialog.setCanceledOnTouchOutside(true);
		shareQrDialog.setCancelable(true);
		shareQrDialog.setQrCodeUrl(share.getQrcode());
		shareQrDialog.show();
	}
}
