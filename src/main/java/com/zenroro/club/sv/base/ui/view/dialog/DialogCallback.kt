/*
 * Receives which of a dialog's two choices the user tapped.
 */
package com.zenroro.club.sv.base.ui.view.dialog

interface DialogCallback {
    /**
     * 确认，同意
     */
    fun onPositive()

    /**
     * 取消，不同意
     */
    fun onNegative()
}
