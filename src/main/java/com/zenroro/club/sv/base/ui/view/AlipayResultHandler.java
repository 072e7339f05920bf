/*
 * Turns the payment result posted as message 1 into feedback for a RechargeDialogActivity. The
 * msg.obj map is wrapped in PayResult and branched on its status code. On success with a positive
 * selectedIndex, a LoadingDialog opens, and its confirm click goes to RechargeDismissListener,
 * which dismisses it and closes the activity. Every other status toasts and closes at once.
 */
package com.zenroro.club.sv.base.ui.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.PayResult;
import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.util.CommonUtils;

import java.util.Map;

class AlipayResultHandler extends Handler {

    /**
     * Shared with RechargeDismissListener, which reaches the activity's rewardDialog and
     * closeActivity through this field.
     */
    final RechargeDialogActivity activity;


    AlipayResultHandler(RechargeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored. msg.obj must be a Map or the cast throws
        // ClassCastException.
        if(msg.what == 1) {
            Map<String,String> result = (Map<String, String>) msg.obj;
            PayResult resultObj = new PayResult(result);
            resultObj.getResult();
            String resultStatus = resultObj.getResultStatus();
            // Only status "9000" counts as success. It clears the first-pay flag, then refreshes pay
            // config and verifies the raw result. This branch does not call closeActivity itself.
            if(TextUtils.equals(resultStatus, "9000")) {
                CallFlags.firstPay = false;
                CommonUtils.showToast(activity, "支付成功");
                // A selectedIndex of 0 or below skips the dialog, so on that path nothing in this
                // branch closes the activity.
                if(activity.selectedIndex > 0) {

                    // Stored on the activity so that RechargeDismissListener later dismisses this
                    // same instance.
                    activity.rewardDialog = new LoadingDialog(activity);
                    activity.rewardDialog.init();
                    activity.rewardDialog.setOnConfirmClickListener(new RechargeDismissListener(this));
                    activity.rewardDialog.show();
                }

                activity.requestPayConfig();
                // Receives the raw result string from PayResult, after the pay config refresh has
                // been requested.
                activity.checkAlipayVerify(resultObj.getResult());
            } else {
                // Each non-success status shows its own toast, then the flow ends through
                // closeActivity.
                if(TextUtils.equals(resultStatus, "8000")) {
                    CommonUtils.showToast(activity, "支付结果确认中");
                } else if(TextUtils.equals(resultStatus, "4000")) {
                    CommonUtils.showToast(activity, "订单支付失败");
                } else if(TextUtils.equals(resultStatus, "6001")) {
                    CommonUtils.showToast(activity, "取消支付");
                } else if(TextUtils.equals(resultStatus, "6002")) {
                    CommonUtils.showToast(activity, "网络连接出错");
                } else {
                    CommonUtils.showToast(activity, "支付失败");
                }

                activity.closeActivity();
            }

        }
    }
}
