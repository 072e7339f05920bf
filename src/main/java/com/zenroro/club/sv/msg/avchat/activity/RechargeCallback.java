/*
 * Service callback for the billing checks made during a call, reaching the activity through an
 * ActivityHolder. A check result either hangs up the call or restores the mute state. A server
 * response can hang up the call on a coin shortage or on result -10007, and it then refreshes the
 * coin balance shown in the activity.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import android.content.Intent;

import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.bean.http.RechargeSuccessResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.msg.avchat.service.AVChatService;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RechargeCallback
    implements AVChatService.ServiceCallback {

    final AVChatActivity.ActivityHolder a;

    RechargeCallback(AVChatActivity.ActivityHolder activityholder)
    {
        a = activityholder;
    }

    @Override
    public void onCheckResult(boolean flag)
    {
        // Without a UI nothing happens. A true result hangs up the call and a false result
        // restores the mute state.
        if (a.activity.avChatUI != null)
        {
            if (flag)
            {
                a.activity.avChatUI.hangupByUser();
            } else
            {
                a.activity.avChatUI.restoreMuteState();
            }
        }
    }

    @Override
    public void onResponse(HttpBaseResponse httpbaseresponse)
    {
        if (httpbaseresponse == null)
        {
            CommonUtils.showToast(a.activity, a.activity.getString(R.string.fail_to_net));
            return;
        }
        // Only -5 and -10007 act here, and both hang up the call. -5 also opens the recharge
        // screen for this peer with source "1v1" and records the alert, while other failing codes
        // show nothing.
        if (httpbaseresponse.getResult() != 1)
        {
            if (httpbaseresponse.getResult() == -5)
            {
                a.activity.avChatUI.hangupByUser();
                Intent intent = RechargeDialogActivity.createIntentFromUidText(a.activity, "1v1", a.activity.account);
                a.activity.startActivity(intent);
                AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "audio_or_video_chatting_coin_shortage");
            } else
            if (httpbaseresponse.getResult() == -10007)
            {
                a.activity.avChatUI.hangupByUser();
                CommonUtils.showToast(a.activity, httpbaseresponse.getMsg());
            }
        }
        // This code is reached for every non-null response, failing ones included. A returned
        // balance of 0 is applied, while -1 is skipped.
        RechargeSuccessResponse response = (RechargeSuccessResponse)httpbaseresponse;
        if (response.getData() == null)
        {
            return;
        }

        int i = response.getData().get_mycoin();
        if (i > -1)
        {
            a.activity.updateMyCoin(i);
        }
    }
}
