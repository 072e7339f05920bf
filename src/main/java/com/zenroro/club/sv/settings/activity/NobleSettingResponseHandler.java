/*
 * Handles the reply to a noble privacy switch request. Type 15 is the invisible switch and type 16
 * the sterious switch. Result 1 redraws that switch and saves its flag. Result 23 shows a dialog
 * with the server message and an upgrade link. Any other result shows the message as a toast, and
 * a network failure shows a fixed toast.
 */
package com.zenroro.club.sv.settings.activity;

import android.content.Intent;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class NobleSettingResponseHandler extends BaseJsonResponseHandler {
    final NobleSettingActivity activity;
    final int type;

    NobleSettingResponseHandler(NobleSettingActivity activity, Class responseClass, int type) {
        super(responseClass);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));

    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        if (baseResponse.getResult() == 1) {
            // Flags are saved only after the server accepts them. With result 1, any type other
            // than 15 or 16 changes nothing.
            if (type == 15) {
                activity.updateIcon(activity.invisibleView, activity.invisibleOn);
                activity.preferences.put("showInvisible_Flag",activity.invisibleOn);
            } else if (type == 16) {
                activity.updateIcon(activity.steriousView, activity.steriousOn);

                activity.preferences.put("showSterious_Flag",activity.steriousOn);
            }
        } else if (baseResponse.getResult() == 23) {

            // The dialog is created on the first 23 reply, kept on the activity, and reused for
            // later ones.
            if (activity.settingItem == null) {
                activity.settingItem = new CustomAlertDialog(activity);
                activity.settingItem.setCanceledOnTouchOutside(true);
            }

            activity.settingItem.addTextContent(baseResponse.getMsg());
            activity.settingItem.setPositiveButton("知道了",view -> activity.settingItem.dismiss());

            // 去升级 closes the dialog and opens the royal event page in BannerWebViewActivity.
            activity.settingItem.setNegativeButton("去升级", view -> {

                activity.settingItem.dismiss();
                Intent intent = new Intent(activity, BannerWebViewActivity.class);
                intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal"));
                intent.putExtra("title", "贵族中心");
                activity.startActivity(intent);
            });

            activity.settingItem.show();

        } else {

            CommonUtils.showToast(activity, baseResponse.getMsg());
        }
    }
}
