/*
 * Handles the reply to sending a gift. A success refreshes the coin balance and, when requested,
 * the gift dialog's backpack. Result -5 passes control to the activity's coin-shortage handling.
 * Result -21 builds a fresh upgrade dialog whose buttons either dismiss it or open the royal
 * center. Any other code shows the server message, and a network failure shows a fixed failure
 * toast.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;
import com.zy.tianwo.chat.R;

class SendGiftCallback extends BaseJsonResponseHandler {

    final AVChatActivity activity;
    /**
     * When true, a successful send also updates the gift dialog's backpack count for the returned
     * gift id and number.
     */
    final boolean shouldUpdateBackpack;

    SendGiftCallback(AVChatActivity avchatactivity, Class class1, boolean flag)
    {
        super(class1);
        activity = avchatactivity;
        shouldUpdateBackpack = flag;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse)
    {
        if (httpbaseresponse.getResult() == 1)
        {
            IMSendGiftNewResponse response = (IMSendGiftNewResponse)httpbaseresponse;
            if (response.getData() != null)
            {
                int i = response.getData().get_mycoin();
                // A negative balance such as -1 leaves the displayed coins unchanged, while 0 or
                // more replaces them.
                if (i > -1)
                {
                    activity.updateMyCoin(i);
                }
                if (shouldUpdateBackpack && activity.giftDialog != null)
                {
                    activity.giftDialog.updateBackpack(response.getData().getId(), response.getData().get_num());
                }
            }
        } else
        if (httpbaseresponse.getResult() == -5)
        {
            activity.onCoinShortage();
        } else
        if (httpbaseresponse.getResult() == -21)
        {
            // Gift needs a higher royal level: offer to open the royal center
            if (activity.upgradeDialog != null && activity.upgradeDialog.isShowing())
            {
                activity.upgradeDialog.dismiss();
            }
            // Any dialog still showing is dismissed first, so it is not left on screen once the
            // field points at the new one. The new dialog cannot be cancelled or closed by
            // touching outside it, so only its two buttons close it.
            activity.upgradeDialog = null;
            activity.upgradeDialog = new CustomAlertDialog(activity);
            activity.upgradeDialog.setCancelable(false);
            activity.upgradeDialog.setCanceledOnTouchOutside(false);
            activity.upgradeDialog.addTextContent(httpbaseresponse.getMsg());
            activity.upgradeDialog.setPositiveButton("\u77E5\u9053\u4E86", new DismissDialogListener(this));
            activity.upgradeDialog.setNegativeButton("\u53BB\u5347\u7EA7", new RoyalCenterClickListener(this));
            activity.upgradeDialog.show();
        } else
        {
            CommonUtils.showToast(activity, httpbaseresponse.getMsg());
        }
    }
}
