/*
 * Dismisses the owner activity's progress dialog and shows a toast with the trim error code
 * appended to its message.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.util.CommonUtils;

class TrimErrorTask implements Runnable {
    final TrimSaveListener owner;

    TrimErrorTask(TrimSaveListener owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    final int errorCode;

    @Override
    public void run() {
        owner.activity.mProgressDialog.dismiss();
        CommonUtils.showToastMessage("\u89c6\u9891\u526a\u8f91\u5931\u8d25\uff1a" + errorCode);
    }
}
