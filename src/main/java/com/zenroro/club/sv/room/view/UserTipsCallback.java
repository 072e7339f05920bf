/*
 * Receives the reply to the user tips request sent by LiveEndDialog. On result 1, if the returned
 * user info has a follow flag of 1, it hides the dialog's follow button.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class UserTipsCallback extends BaseJsonResponseHandler {

    final LiveEndDialog dialog;

    UserTipsCallback(LiveEndDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserTipsResponse callback = (UserTipsResponse) response;
            // Missing data or missing user info leaves the follow button visible.
            if(callback.getData() != null && callback.getData().getUserinfo() != null){
                if(callback.getData().getUserinfo().getFollow() == 1){
                    dialog.followView.setVisibility(View.GONE);
                }
            }
        }
    }
}
