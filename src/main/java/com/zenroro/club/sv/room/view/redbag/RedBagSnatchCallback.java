/*
 * Handles the snatch response for RedBagListDialog. Result 1 shows the won amount in a result
 * dialog and adds a chat line to the room; result 4 shows the server message in an empty result
 * dialog; both close the list. Anything else clears the snatching flag and shows a toast so
 * another snatch can be tried.
 */
package com.zenroro.club.sv.room.view.redbag;

import com.zenroro.club.sv.bean.http.RoomBoxResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RedBagSnatchCallback extends BaseJsonResponseHandler {

    final RedBagListDialog dialog;

    RedBagSnatchCallback(RedBagListDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable error) {
        // Re-enables snatch() after a network error.
        dialog.snatching = false;
        CommonUtils.showToastMessage(dialog.context.getResources().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            RoomBoxResponse data = (RoomBoxResponse) response;
            if(data.getData() != null) {
                // e.g. coin 50 gives the congratulation title with 50 in it and the won icon.
                RedBagResultDialog resultDialog = new RedBagResultDialog(dialog.context, data.getData().getCoin(), "恭喜抢到" + data.getData().getCoin() + "能量");
                resultDialog.show();

                // Checked before dismiss() below, which nulls the listener.
                if(dialog.listener!=null){
                    dialog.listener.addChatMessage(MessageType.Normal, "" + SessionState.getInstance().getSex(), data.getData().getNickname(), data.getData().getAppface(), data.getData().getLevel(), data.getData().getCostlevel(), data.getData().getRcostlevel(), data.getData().getSex(), data.getData().getMsg(), data.getData().getHonor(), data.getData().getMystery(), 0);
                }
            }
            // Closes the list even when data is null, with no result dialog shown.
            dialog.dismiss();
        } else if (response.getResult() == 4) {
            dialog.dismiss();
            // Passing 0 coins selects the empty icon and shows the server message as the title.
            RedBagResultDialog resultDialog = new RedBagResultDialog(dialog.context, 0, response.getMsg());
            resultDialog.show();
        } else {
            // The list stays open and snatching is allowed again.
            dialog.snatching = false;
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
