/*
 * Handles a coin-balance reply by opening the gift dialog with the new balance. On result 1 with
 * data, the activity's gift dialog gets the returned coin figure, the activity's own coin display
 * gets it too, and the dialog is shown. Any other reply is ignored.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.netease.nim.uikit.popuwindow.GiftDialog;

class CoinGiftCallback extends BaseJsonResponseHandler {

    final AVChatActivity activity;

    CoinGiftCallback(AVChatActivity avchatactivity, Class class1)
    {
        super(class1);
        activity = avchatactivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse)
    {
        if (httpbaseresponse.getResult() == 1)
        {
            CoinResponse response = (CoinResponse)httpbaseresponse;
            if (response.getData() != null)
            {
                // The dialog is created on the first successful reply and kept on the activity,
                // with the activity as its listener. Later replies only refresh and reshow it.
                if (activity.giftDialog == null)
                {
                    activity.giftDialog = new GiftDialog(activity, activity.account, false);
                    activity.giftDialog.setListener(activity);
                }
                activity.giftDialog.updateCoin(response.getData().getCoin());
                activity.giftDialog.show();
                activity.updateMyCoin(response.getData().getCoin());
            }
        }
    }
}
