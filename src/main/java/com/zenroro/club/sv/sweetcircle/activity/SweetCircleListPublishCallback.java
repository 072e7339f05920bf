/*
 * Decides what happens after a publish request from the sweet-circle list, based on the real-name
 * response. Result 1 with data opens SweetCirclePublicActivity for a result with request code 100.
 * Result 1 without data shows a prompt whose buttons either open RealnameActivity or close the
 * prompt. Result -3 shows a one-button notice, and any other result shows the server message.
 * Every path, failure included, clears the activity's requesting flag.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.content.Intent;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.RealNameResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SweetCircleListPublishCallback extends BaseJsonResponseHandler {
    final SweetCircleListActivity activity;

    SweetCircleListPublishCallback(SweetCircleListActivity sweetCircleListActivity, Class cls) {
        super(cls);
        this.activity = sweetCircleListActivity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(this.activity.getString(R.string.fail_to_net));
        // Clearing requesting here too means a network failure does not leave the flag set, so the
        // user can try again.
        this.activity.requesting = false;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            RealNameResponse realNameResponse = (RealNameResponse) httpBaseResponse;
            if (realNameResponse.getData() != null) {
                Intent intent = new Intent(this.activity, SweetCirclePublicActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP stops a second copy of the publish screen from being
                // stacked when one is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 100 is the value the list activity must match when it reads the
                // publish screen's result.
                this.activity.startActivityForResult(intent, 100);
            } else {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                // Back presses and outside touches are disabled, so the dialog closes only through
                // its two buttons.
                customAlertDialog.setCancelable(false);
                customAlertDialog.setCanceledOnTouchOutside(false);
                customAlertDialog.addTextContent("通过实名认证后，才可发布动态，快去认证吧~");
                customAlertDialog.setPositiveButton("去认证", new RealnameClickListener(this, customAlertDialog));
                customAlertDialog.setNegativeButton("取消", new DismissRealnameDialogListener(this, customAlertDialog));
                customAlertDialog.show();
            }
        } else if (httpBaseResponse.getResult() == -3) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
            // The same non-cancelable setup applies, and the single button only dismisses.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.addTextContent("你的实名认证正在审核中，通过后即可发布动态。");
            customAlertDialog.setPositiveButton("知道了", new DismissKnowDialogListener(this, customAlertDialog));
            customAlertDialog.show();
        } else {
            CommonUtils.showToastMessage(httpBaseResponse.getMsg());
        }
        // The flag is reset after every branch of onSuccess, including the dialog branches, which
        // do not wait for the user's choice.
        this.activity.requesting = false;
    }
}
