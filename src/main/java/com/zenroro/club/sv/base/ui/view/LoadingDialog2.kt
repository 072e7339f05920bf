/*
 * Shows a loading layout in a centred square dialog whose side is 32 percent of the screen width.
 */
package com.zenroro.club.sv.base.ui.view

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity
import com.zy.tianwo.chat.R

class LoadingDialog2 : Dialog {

    /**
     * Callers passing an activity get the loading_dialog theme.
     */
    constructor(context: BaseActivity) : this(context, R.style.loading_dialog) {}

    constructor(context: Context, theme: Int) : super(context, theme) {

        val view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_view, null)

        setContentView(view)

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = DisplayMetrics()
        wm.defaultDisplay.getMetrics(d)
        val ww = d.widthPixels
        val dw = window!!
        val wl = dw.attributes
        // E.g. a 1080 px wide screen gives 345.6, truncated to 345 px; the height copies it so the
        // dialog stays square.
        wl.width = (ww * 0.32f).toInt()
        wl.height = wl.width
        wl.gravity = Gravity.CENTER
        dw.attributes = wl

    }


}
