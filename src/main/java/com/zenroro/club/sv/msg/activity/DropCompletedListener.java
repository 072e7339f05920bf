/*
 * Receives drop-completed notifications from the uikit DropCover on behalf of the stranger
 * activity and takes no action on them.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nim.uikit.common.ui.drop.DropCover;

class DropCompletedListener implements DropCover.IDropCompletedListener {
    final IMStrangerActivity activity;

    DropCompletedListener(IMStrangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Object id, boolean explosive) {
    }
}
