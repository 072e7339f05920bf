/*
 * Handles the server reply to deleting one answer entry in the album editor. On result 1 it shows
 * the server message, closes the confirm dialog, removes that answer from the activity's list and
 * refreshes the adapter.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class EditAlbumDeletePhotoCallback extends BaseJsonResponseHandler {

    final EditUserAlbumActivity activity;
    final ToUserRoomInfoResponse.Answer answer;

    EditAlbumDeletePhotoCallback(EditUserAlbumActivity activity, Class obj, ToUserRoomInfoResponse.Answer answer) {
        super(obj);
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A network failure only shows the generic network-error string, and the list and dialog
        // stay as they were.
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Any other result code is ignored with no toast.
        if (response.getResult() == 1) {
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
            activity.confirmDialog.dismiss();
            activity.answers.remove(answer);
            activity.answerAdapter.notifyDataSetChanged();
        }
    }
}
