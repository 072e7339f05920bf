/*
 * Disagree button handler: closes the intercept dialog, then calls onNegative when a callback was
 * given.
 */
package com.zenroro.club.sv.base.ui.view.dialog

import android.view.View

internal class DisagreeClickListener(private val dialog: InterceptAgreementDialog, private val callback: DialogCallback?) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        callback?.onNegative()
    }
}
