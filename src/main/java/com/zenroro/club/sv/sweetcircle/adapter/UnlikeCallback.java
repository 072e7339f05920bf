/*
 * Handles the reply to removing a like from a dynamic: on result 1 it sets zanflg to 0 and rebinds
 * the stored row, otherwise it toasts the server message; a network failure toasts a generic error
 * from the application context. It holds no ImageView, so nothing on screen changes on failure.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UnlikeCallback extends BaseJsonResponseHandler {
    final SweetCircleAdapter adapter;
    final SweetCircleDynamic dynamic;
    final int position;
    UnlikeCallback(SweetCircleAdapter SweetCircleAdapter, Class responseBean, SweetCircleDynamic dynamic, int position) {
        super(responseBean);
        adapter = SweetCircleAdapter;
        this.dynamic = dynamic;
        this.position = position;
    }
    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(ChatManager.getAppContext().getString(R.string.fail_to_net));
    }
    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() != 1) {
            CommonUtils.showToastMessage(response.getMsg());
        } else {
            dynamic.setZanflg(0);
            // Rebinding the row draws the like icon from the cleared flag.
            adapter.notifyItemChanged(position);
        }
    }
}
