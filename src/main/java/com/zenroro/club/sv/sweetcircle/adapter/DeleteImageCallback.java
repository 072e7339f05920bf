/*
 * Handles the server reply to deleting one entry of SweetCircleAdapter. On result 1 it closes the
 * confirmation dialog and removes the entry at the stored position; any other result toasts the
 * server message, and a network failure toasts a generic error.
 */
package com.zenroro.club.sv.sweetcircle.adapter;


import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class DeleteImageCallback extends BaseJsonResponseHandler {
    final SweetCircleAdapter adapter;
    final CustomAlertDialog dialog;
    /**
     * Index into adapter.items captured when the request was made; the removal uses it as is.
     */
    final int position;
    DeleteImageCallback(SweetCircleAdapter SweetCircleAdapter, Class responseBean, CustomAlertDialog dialog, int position) {
        super(responseBean);
        adapter = SweetCircleAdapter;
        this.dialog = dialog;
        this.position = position;
    }
    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(adapter.activityRef.get().getString(R.string.fail_to_net));
    }
    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            dialog.dismiss();

            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            // Rebinds the rows after the removed one so they pick up their shifted indices; e.g.
            // removing index 2 of 5 leaves 4 items and rebinds positions 2 and 3.
            adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }

}
