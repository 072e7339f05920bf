/*
 * Handles the room-share config request. The LoadingDialog passed in is dismissed on every
 * outcome. A result of 1 with a share config stores it in roomShare and starts sharing with the
 * saved shareType; other outcomes dismiss the progress dialog instead.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.http.RoomShareResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RoomShareCallback extends BaseJsonResponseHandler {
    final RoomBaseNewActivity activity;
    final LoadingDialog dialog;
    final int shareType;

    RoomShareCallback(RoomBaseNewActivity activity, Class cls, LoadingDialog dialog, int shareType) {
        super(cls);
        this.activity = activity;
        this.dialog = dialog;
        this.shareType = shareType;
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.dialog.dismiss();
        this.activity.dismissProgerssDialog();
        CommonUtils.showToastMessage(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        this.dialog.dismiss();
        if (httpBaseResponse.getResult() == 1) {
            RoomShareResponse roomShareResponse = (RoomShareResponse) httpBaseResponse;
            // Missing data or a missing shareCfg counts as no share: only the progress dialog is
            // closed, and no toast is shown.
            if (roomShareResponse.getData() == null || roomShareResponse.getData().getShareCfg() == null) {
                this.activity.dismissProgerssDialog();
                return;
            }
            // roomShare must be set before doShare, which receives only the share type.
            this.activity.roomShare = roomShareResponse.getData();
            this.activity.doShare(this.shareType);
            return;
        }
        this.activity.dismissProgerssDialog();
    }
}
