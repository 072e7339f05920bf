/*
 * Applies the wheel info reply to WheelSurfDialog's package-visible views: energy bar, tips,
 * price, coin balance and wheel gifts.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.text.Html;
import android.text.TextUtils;

import com.zenroro.club.sv.bean.http.WheelSurfGetResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * 刷新信息回调
 */

class DrawInfoResponseHandler extends BaseJsonResponseHandler {
    final WheelSurfDialog dialog;

    DrawInfoResponseHandler(WheelSurfDialog dialog, Class<?> cls) {
        super(cls);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // A result other than 1, or missing data, leaves the dialog unchanged and shows nothing.
        if (response.getResult() == 1){
            WheelSurfGetResponse wheelSurfGetResponse = (WheelSurfGetResponse)response;
            if (wheelSurfGetResponse.getData() != null){
                // The maximum is set before the progress, so a reply with full value 500 and
                // current value 120 shows the bar at 120 of 500.
                dialog.baoSeekBar.setMax(wheelSurfGetResponse.getData().getFull_bao_val());
                dialog.baoMax.setText(wheelSurfGetResponse.getData().getFull_bao_val() + "");
                dialog.baoSeekBar.setProgress(wheelSurfGetResponse.getData().getBao_val());
                // Tips are rendered as HTML; empty or null tips clear the label so an older tip
                // does not linger.
                if (!TextUtils.isEmpty(wheelSurfGetResponse.getData().getTips())){
                    dialog.tips.setText(Html.fromHtml(wheelSurfGetResponse.getData().getTips()));
                }else {
                    dialog.tips.setText("");
                }
                // Kept for PlayClickListener, which quotes it in the first-time draw prompt.
                dialog.drawPrice = wheelSurfGetResponse.getData().getPrice();
                dialog.price.setText(wheelSurfGetResponse.getData().getPrice() + "能量可购买一个幸运豆");
                dialog.coinNum.setText(wheelSurfGetResponse.getData().getCoin() + "");
                // The wheel has 12 slots read by index in setGifts, so a list of any other size
                // keeps the gifts already shown.
                if (wheelSurfGetResponse.getData().getList() != null && wheelSurfGetResponse.getData().getList().size() == 12){
                    dialog.panel.setGifts(wheelSurfGetResponse.getData().getList());
                }
            }
        }
    }
}
