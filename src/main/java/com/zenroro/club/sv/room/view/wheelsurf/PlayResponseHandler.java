/*
 * Handles the reply to WheelSurfDialog.requestDraw. Failure and success both clear requesting and
 * close the loading dialog, so the next tap can draw again. Result 1 spins the wheel and hands the
 * drawn gifts to postResult; -5 opens a recharge alert; other results show the server message.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.WheelSurfGetResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 开始抽奖接口
 */

class PlayResponseHandler extends BaseJsonResponseHandler {
    final WheelSurfDialog dialog;
    final LoadingDialog loading;

    PlayResponseHandler(WheelSurfDialog dialog, Class<?> cls, LoadingDialog loading){
        super(cls);
        this.dialog = dialog;
        this.loading = loading;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        dialog.requesting = false;
        if (null != loading) {
            DialogFactory.dismiss(loading);
        }
        CommonUtils.showToastMessage(dialog.context.getResources().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        dialog.requesting = false;
        if (null != loading) {
            DialogFactory.dismiss(loading);
        }
        if (response.getResult() == 1) {
            WheelSurfGetResponse wheelSurfGetResponse = (WheelSurfGetResponse) response;
            if (wheelSurfGetResponse.getData() != null) {
                // The bar gets only the new progress here; its maximum stays as set by the last
                // info reply.
                dialog.baoSeekBar.setProgress(wheelSurfGetResponse.getData().getBao_val());
            }
            if (!dialog.panel.isRunning()) {
                dialog.panel.startSpin();
            }
            if (wheelSurfGetResponse.getData() != null){
                dialog.coinNum.setText(wheelSurfGetResponse.getData().getCoin() + "");
                if (wheelSurfGetResponse.getData().getList() != null && wheelSurfGetResponse.getData().getList().size() > 0){
                    // postResult delays handing these on until about 1.5 seconds after startSpin.
                    dialog.panel.postResult(wheelSurfGetResponse.getData().getList(), wheelSurfGetResponse.getData().getTotal());
                    return;
                }
            }
            // Missing or empty gift data still calls postResult, with null and a count of 0, so
            // the started spin receives a result call.
            dialog.panel.postResult(null, 0);
        } else if (response.getResult() == -5){//余额不足--
            // This local shadows the field, which is why the wheel dialog is reached as
            // this.dialog below.
            CustomAlertDialog dialog = new CustomAlertDialog(this.dialog.context);
            dialog.addTextContent("你当前幸运豆不足，无法抽奖，请先去充值。");
            dialog.setNegativeButton("", new DismissClickListener(this, dialog));
            dialog.setPositiveButton("", new RechargeClickListener(this, dialog));
            dialog.show();
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
