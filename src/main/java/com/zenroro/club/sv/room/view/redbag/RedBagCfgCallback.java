/*
 * Applies the red bag configuration response to RedBagDialog: price titles and tips, task radio
 * labels and the general tips line. Only a response whose result is 1 and whose data is present
 * changes anything; other results are ignored here.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.text.TextUtils;
import android.view.View;

import com.zenroro.club.sv.bean.http.RedBagCfgResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class RedBagCfgCallback extends BaseJsonResponseHandler {
    final RedBagDialog dialog;

    RedBagCfgCallback(RedBagDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            RedBagCfgResponse data = (RedBagCfgResponse) response;
            if (data.getData() != null) {
                // Stored on the dialog even when the views below aren't updated.
                dialog.priceList = data.getData().getPrice();
                // Only exactly three entries are applied, index by index, to priceTitles and
                // priceTips; any other count, or null, leaves those views untouched.
                if (dialog.priceList != null && dialog.priceList.size() == 3) {
                    for (int i = 0; i < dialog.priceList.size(); i++) {
                        dialog.priceTitles[i].setText(dialog.priceList.get(i).getTitle());
                        // An empty tip hides its view instead of showing blank text.
                        if (!TextUtils.isEmpty(dialog.priceList.get(i).getTips())) {
                            dialog.priceTips[i].setText(dialog.priceList.get(i).getTips());
                        } else {
                            dialog.priceTips[i].setVisibility(View.GONE);
                        }
                    }
                }
                dialog.taskList = data.getData().getTask();
                // The task radio group stays in its layout default state unless exactly three
                // tasks arrive, in which case it is labelled and made visible.
                if (dialog.taskList != null && dialog.taskList.size() == 3) {
                    for (int i = 0; i < dialog.taskList.size(); i++) {
                        dialog.taskButtons[i].setText(dialog.taskList.get(i).getTitle());
                    }
                    dialog.taskRadioGroup.setVisibility(View.VISIBLE);
                }

                // Empty or missing tips hide tipsText entirely.
                if (!TextUtils.isEmpty(data.getData().getTips())) {
                    dialog.tipsText.setText(data.getData().getTips());
                } else {
                    dialog.tipsText.setVisibility(View.GONE);
                }
            }
        }
    }
}
