/*
 * Handles the server reply to an ask or leave request sent by MissionActivity.requestMission; ask
 * records which one it was. Both paths first clear activity.requesting so the next request can go
 * out. Result 1 moves the screen into or out of the connecting state. The codes -21001, -10008 and
 * -10017 each open a dialog built around the server message, and any other result shows that
 * message as a toast.
 */
package com.zenroro.club.sv.mission.activity;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class MissionAskCallback extends BaseJsonResponseHandler {
    final MissionActivity activity;
    final boolean ask;
    MissionAskCallback(MissionActivity ctx, Class c, boolean ask) {
        super(c);
        activity = ctx;
        this.ask = ask;
    }
    
    @Override
    public void onFailure(Throwable throwable) {
        // On a network failure the connecting state is left as it was and a generic network error
        // toast is shown.
        activity.requesting = false;
        super.onFailure(throwable);
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
    
    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.requesting = false;
        if (response.getResult() == 1) {
            if (ask) {
                activity.startConnecting();
            } else {
                activity.stopConnecting();
            }
        } else if (response.getResult() == -21001) {
            final CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.addTextContent(response.getMsg());
            // The confirm button opens the "videoVetify" hybrid route. The dialog closes on an
            // outside tap or on either button.
            alertDialog.setPositiveButton("去认证",(view) -> {
                alertDialog.dismiss();
                HybridRouterModule.startActivity(activity, "videoVetify", null, false);
            });
            alertDialog.setNegativeButton("取消",(view) -> {
                alertDialog.dismiss();
            });
            alertDialog.show();
        }
        else if (response.getResult() == -10008) {
            final CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.addTextContent(response.getMsg());
            alertDialog.setPositiveButton("充值",(view) ->{
                alertDialog.dismiss();
                // The recharge alert is tracked before the recharge screen opens.
                AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_audio_or_video_coin_shortage");
                activity.goRecharge();
            });
            alertDialog.setNegativeButton("取消",(view) -> {
                alertDialog.dismiss();
            });
            alertDialog.show();
        }else if(response.getResult() == -10017){
            final VideoAuthDialog alertDialog = new VideoAuthDialog(activity,"知道了", response.getMsg());
            alertDialog.show();
        }
        else {
            CommonUtils.showToast(activity, response.getMsg());
        }
    }
}
