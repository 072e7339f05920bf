/*
 * Handles pay results posted to the main thread for a RechargeActivity. Only messages whose what
 * is 1 are handled, and their obj must be a Map<String, String> for PayResult to read. A
 * resultStatus of 9000 calls onPaySuccess and then verifyAlipay with the raw result string; any
 * other status only shows a toast.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenroro.club.sv.bean.PayResult;
import com.zenroro.club.sv.util.CommonUtils;

import java.util.Map;

class PayResultHandler extends Handler {
    final RechargeActivity activity;

    PayResultHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.onPaySuccess();
                    activity.verifyAlipay(payResult.getResult());
                } else {
                    // Each listed non-success status has its own toast; a null or unlisted status
                    // falls through to the generic failure toast.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        CommonUtils.showToast(activity, "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        CommonUtils.showToast(activity, "订单支付失败");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        CommonUtils.showToast(activity, "取消支付");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        CommonUtils.showToast(activity, "网络连接出错");
                    } else {
                        CommonUtils.showToast(activity, "支付失败");
                    }

                }
                break;
            }
            default:
                break;
        }
    }
}
