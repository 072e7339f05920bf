/*
 * Asks the user to confirm or cancel with two buttons; each one dismisses the dialog before
 * reporting to the optional callback. show turns off cancelling by back press and outside tap, so
 * for the user a button tap is the way out.
 */
package com.zenroro.club.sv.base.ui.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import com.zenroro.club.sv.util.DefaultSizes
import com.galderen.chat.R.id
import com.zy.tianwo.chat.R

/**
 * 注销dialog
 *
 */
class LogoutDialog(context: Context, callback: DialogCallback?) : Dialog(context, R.style.msDialogTheme) {

    init {
        val window = window
        if (window != null) {
            window.setContentView(R.layout.dialog_agreement_logout)
            //修改宽高
            val layoutParams = window.attributes
            // Same sizing as the agreement dialogs: a fixed width from DefaultSizes.defaultMargin
            // and a height that wraps the content.
            layoutParams.width = DefaultSizes.defaultMargin.toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            findViewById<TextView>(id.cancleTv)!!.setOnClickListener(LogoutCancelListener(this, callback))
            findViewById<TextView>(id.sureTv)!!.setOnClickListener(LogoutSureListener(this, callback))
        }
    }

    override fun show() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        super.show()
    }
}
