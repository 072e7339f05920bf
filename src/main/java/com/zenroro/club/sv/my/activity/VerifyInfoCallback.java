/*
 * Checks the real-name result before letting the user of FashionUserInfoActivity publish. Result 1
 * with data opens SweetCirclePublicActivity, and result 1 without data offers a dialog leading to
 * RealnameActivity. Result -3 shows a review-pending notice, and other results toast the server
 * message. The activity's requesting flag is cleared on failure and after every success branch.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.RealNameResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.sweetcircle.activity.SweetCirclePublicActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class VerifyInfoCallback extends BaseJsonResponseHandler {
    final FashionUserInfoActivity activity;

    VerifyInfoCallback(FashionUserInfoActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }
    
    @Override
    public void onFailure(Throwable error) {
        activity.requesting = false;
        CommonUtils.showToastMessage(activity.getString(R.string.fail_to_net));
    }
    
    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // Missing data is treated as not verified: the dialog's confirm button opens
        // RealnameActivity and its cancel button only dismisses.
        if (httpBaseResponse.getResult() == 1) {
            if (((RealNameResponse) httpBaseResponse).getData() == null) {
                CustomAlertDialog dialog = new CustomAlertDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.addTextContent("通过实名认证后，才可发布动态，快去认证吧~");
                dialog.setPositiveButton("去认证", (view) -> {
                    Intent intent = new Intent(activity, RealnameActivity.class);
                    activity.startActivity(intent);
                    dialog.dismiss();
                });
                dialog.setNegativeButton("取消", (view) -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                Intent intent = new Intent(activity, SweetCirclePublicActivity.class);
                // SINGLE_TOP reuses an instance already at the top of the stack instead of
                // creating another; the result comes back with request code 110.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivityForResult(intent, 110);
            }
        } else if (httpBaseResponse.getResult() == -3) {
            CustomAlertDialog dialog = new CustomAlertDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.addTextContent("你的实名认证正在审核中，通过后即可发布动态。");
            dialog.setPositiveButton("知道了", new DismissOnClickListener(VerifyInfoCallback.this,dialog));
            dialog.show();
        } else {
            CommonUtils.showToastMessage(httpBaseResponse.getMsg());
        }
        // Cleared last so it is reset whichever branch ran; the dialogs are shown without waiting
        // for the user.
        activity.requesting = false;
    }
}
