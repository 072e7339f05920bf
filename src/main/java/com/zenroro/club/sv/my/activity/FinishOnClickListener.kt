/*
 * Closes the permission list screen whenever the view it is attached to is clicked.
 */
package com.zenroro.club.sv.my.activity

import android.view.View

/**
 * 完成
 */
class FinishOnClickListener(private val activity: PermissionListAcitivty) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
