/*
 * Click handler that closes an AgreementDialog and reports nothing further.
 */
package com.zenroro.club.sv.base.ui.view.dialog

import android.view.View

internal class DismissClickListener(private val dialog: AgreementDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
