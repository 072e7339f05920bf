/*
 * Confirm button handler for LogoutDialog: dismisses it, then calls onPositive if a callback
 * exists.
 */
package com.zenroro.club.sv.base.ui.view.dialog

import android.view.View

internal class LogoutSureListener(private val dialog: LogoutDialog, private val callback: DialogCallback?) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        callback?.onPositive()
    }
}
