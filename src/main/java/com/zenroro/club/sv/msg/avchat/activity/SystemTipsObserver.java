/*
 * Scans incoming message batches for system-tip messages about the current peer and acts on two
 * tip types. Type 203 hangs up the call, when a UI exists, and shows the tip text as a toast. Type
 * 205 shows a recharge dialog whose buttons either open the recharge screen or just close the
 * dialog. Messages from other sessions, of other types, or for other peers are skipped.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.chat.attachment.SystemTipsAttachment;
import com.zenroro.club.sv.message.type.MessageType;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zy.tianwo.chat.R;

import java.util.List;

class SystemTipsObserver
    implements Observer<List<IMMessage>> {

    final AVChatActivity activity;

    SystemTipsObserver(AVChatActivity avchatactivity)
    {
        activity = avchatactivity;
    }

    @Override
    public void onEvent(List<IMMessage> list)
    {
        if (list == null || list.isEmpty())
        {
            return;
        }
        for (IMMessage immessage : list)
        {
            // System tips arrive from the "911" session and concern the current peer only
            if (immessage.getSessionId() != null && immessage.getSessionId().equals("911") && MessageType.fromMessage(immessage) == MessageType.custom_system_tips)
            {
                // This cast is reached only for messages classed as custom_system_tips by the
                // check above.
                SystemTipsAttachment attachment = (SystemTipsAttachment)immessage.getAttachment();
                AppLogger.getInstance().log((new StringBuilder()).append("SystemTipsAttachment---msg:").append(attachment.getMsg()).append(",tuid:").append(attachment.getTuid()).toString());
                // The tuid is appended to an empty string, so a tuid of 12345 becomes "12345" and
                // must equal the account exactly.
                if (activity.account.equals((new StringBuilder()).append("").append(attachment.getTuid()).toString()))
                {
                    // Tip types other than 203 and 205 are logged above and otherwise ignored.
                    if (attachment.getTipsType() == 203)
                    {
                        if (activity.avChatUI != null)
                        {
                            activity.avChatUI.hangupByUser();
                        }
                        CommonUtils.showToast(activity, attachment.getMsg());
                    } else
                    if (attachment.getTipsType() == 205)
                    {
                        // Not enough coins: offer to recharge
                        if (activity.rechargeDialog == null)
                        {
                            // The dialog is created once and kept on the activity. A later 205 tip
                            // reuses it, setting its text and both buttons again before showing
                            // it.
                            activity.rechargeDialog = new CustomAlertDialog(activity);
                            activity.rechargeDialog.setCanceledOnTouchOutside(true);
                        }
                        activity.rechargeDialog.addTextContent(attachment.getMsg());
                        // The recharge button closes the dialog, opens the recharge screen for
                        // this peer with source "1v1", slides it in from the bottom, and records
                        // the coin-shortage alert.
                        activity.rechargeDialog.setPositiveButton("\u5145\u503C", new View.OnClickListener() {

                            @Override
                            public void onClick(View view)
                            {
                                activity.rechargeDialog.dismiss();
                                Intent intent = RechargeDialogActivity.createIntentFromUidText(activity, "1v1", activity.account);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
                                AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_audio_or_video_coin_shortage");
                            }
                        });
                        activity.rechargeDialog.setNegativeButton("\u53D6\u6D88", new View.OnClickListener() {

                            @Override
                            public void onClick(View view)
                            {
                                activity.rechargeDialog.dismiss();
                            }
                        });
                        activity.rechargeDialog.show();
                    }
                }
            }
        }
    }
}
