/*
 * Permission success listener whose onSuccess is empty, so a granted permission triggers nothing
 * here beyond holding the activity.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

class PermissionGrantedAltListener
    extends SuccessActionListener {

    final AVChatActivity activity;

    PermissionGrantedAltListener(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onSuccess()
    {
    }
}
