/*
 * Handles the server's reply to a treasure box prize request started from
 * TreasurePrizeClickListener. It reaches the live room host through the listener's parentTask. A
 * failed result shows the server message as a toast. A successful result with data shows the coins
 * won for 3 s and adds the win to the chat.
 */
package com.zenroro.club.sv.live;

import android.content.Context;
import android.view.View;

import com.zenroro.club.sv.bean.http.RoomBoxResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;

class RoomBoxResponseCallback extends BaseJsonResponseHandler {
    final TreasurePrizeClickListener holder;

    RoomBoxResponseCallback(TreasurePrizeClickListener treasurePrizeClickListener, Class cls) {
        super(cls);
        this.holder = treasurePrizeClickListener;
    }

    @Override // com.zenroro.club.sv.common.net.BaseJsonResponseHandler
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // Only a result of 1 counts as success, and any other value just shows the message.
        if (httpBaseResponse.getResult() != 1) {
            CommonUtils.showToast((Context) this.holder.parentTask.host.activityRef.get(), httpBaseResponse.getMsg());
            return;
        }
        // This cast works only if the class passed to the constructor is RoomBoxResponse or a
        // subclass; otherwise it throws ClassCastException.
        RoomBoxResponse roomBoxResponse = (RoomBoxResponse) httpBaseResponse;
        // A success with null data shows nothing and adds no chat message.
        if (roomBoxResponse.getData() != null) {
            int coin = roomBoxResponse.getData().getCoin();
            this.holder.parentTask.host.boxWinCoin.setText("" + coin);
            this.holder.parentTask.host.boxWinLayout.setVisibility(View.VISIBLE);
            // Removing the pending hide first makes each win restart the full 3 s display.
            this.holder.parentTask.host.boxWinLayout.removeCallbacks(this.holder.parentTask.host.delayedRunnable);
            this.holder.parentTask.host.boxWinLayout.postDelayed(this.holder.parentTask.host.delayedRunnable, 3000L);
            // The chat entry takes its name, face, levels, sex, text, honor and mystery from the
            // response data. Its second argument is the local session's sex, turned into a string.
            this.holder.parentTask.host.addChatMessage(MessageType.Normal, "" + SessionState.getInstance().getSex(), roomBoxResponse.getData().getNickname(), roomBoxResponse.getData().getAppface(), roomBoxResponse.getData().getLevel(), roomBoxResponse.getData().getCostlevel(), roomBoxResponse.getData().getRcostlevel(), roomBoxResponse.getData().getSex(), roomBoxResponse.getData().getMsg(), roomBoxResponse.getData().getHonor(), roomBoxResponse.getData().getMystery(), 0);
        }
    }
}
