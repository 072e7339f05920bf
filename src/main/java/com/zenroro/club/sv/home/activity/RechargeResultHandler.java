/*
 * Acts on the server's check result before calling a recommended user. The result code selects
 * between starting the call, prompting a recharge, showing a restriction or verification dialog,
 * or toasting the server message. A null response is treated as a network failure.
 */
package com.zenroro.club.sv.home.activity;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.RealnameAuthDialog;
import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.dialog2.NoChatDialog;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

class RechargeResultHandler implements RechargeHelper.RechargeResultListener {
    final NewSpeedChatActivity.SpeedChatPagerAdapter holder;
    final RecommendItem item;
    final AVChatType callType;
    RechargeResultHandler(NewSpeedChatActivity.SpeedChatPagerAdapter adapter,
                          RecommendItem recommendItem,
                          AVChatType type) {
        holder = adapter; item = recommendItem; callType = type;
    }

    @Override
    public void result(HttpBaseResponse httpbase) {
        if (httpbase == null) {
            CommonUtils.showToast(holder.activity, holder.activity.getString(R.string.fail_to_net));
            return;
        }
        if (httpbase.getResult() == 1) { // 可以拨打
            // Any open live room is left before the call starts.
            if (RoomSession.getInstance().isInRoom()) {
                RoomSession.getInstance().leaveRoom(holder.activity);
            }
            ImCheckResponse checkedResponse = (ImCheckResponse) httpbase;
            // With result 1 but no data, only the room is left and no call is made.
            if (checkedResponse.getData() != null) {
                // The uid goes in as a string with the numeric value of the chosen call type and
                // the check data.
                AVChatLauncher.startAVChat(String.valueOf(item.getUid()), callType.getValue(),
                        1, checkedResponse.getData(), 1);
            }
        } else if (httpbase.getResult() == -5) { // 不能拨打 弹窗
            // The same analytics event and recharge dialog are used by the -10008 positive button.
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_audio_or_video_coin_shortage");
            holder.openRechargeDialog();
        } else if (httpbase.getResult() == 12) {
            // The NoChatDialog is given the call type, and can be dismissed by back or an outside
            // tap.
            NoChatDialog dialog = new NoChatDialog(holder.activity, callType);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (httpbase.getResult() ==  -10008) { //余额不足
            // One alert dialog is created lazily and kept on the adapter, so repeated checks reuse
            // it. Its text and buttons are set again on every call.
            if (holder.dialog == null) {
                holder.dialog = new CustomAlertDialog(holder.activity);
                holder.dialog.setCanceledOnTouchOutside(true);
            }
            holder.dialog.addTextContent(httpbase.getMsg());
            // Dismisses first, then follows the same recharge path as result -5.
            holder.dialog.setPositiveButton("充值", v -> {
                holder.dialog.dismiss();
                AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_audio_or_video_coin_shortage");
                holder.openRechargeDialog();
            });
            holder.dialog.setNegativeButton("取消", v -> {
                holder.dialog.dismiss();
            });
            holder.dialog.show();
        } else if(httpbase.getResult() == -10009) {
            // Result -10009 asks for real-name verification; -10017 shows a video verification
            // dialog with the server message.
            new RealnameAuthDialog(holder.activity).show();
        } else if (httpbase.getResult() == -10017) {
            new VideoAuthDialog(holder.activity, "知道了",
                    httpbase.getMsg()).show();
        } else {
            // Every other code shows the server's message as a toast.
            CommonUtils.showToast(holder.activity, httpbase.getMsg());
        }
    }
}
