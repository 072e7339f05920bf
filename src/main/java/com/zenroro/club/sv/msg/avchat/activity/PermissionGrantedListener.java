/*
 * Holds a reference to the activity and does nothing when the permission request succeeds, because
 * onSuccess has an empty body.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

class PermissionGrantedListener
    extends SuccessActionListener {

    final AVChatActivity activity;

    PermissionGrantedListener(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onSuccess()
    {
    }
}
