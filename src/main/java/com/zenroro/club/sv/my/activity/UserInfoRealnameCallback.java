/*
 * Handles the real-name status reply for UserInfoActivity. Result 1 with data opens
 * SweetCirclePublicActivity for a result, and result 1 without data shows a dialog whose buttons
 * open RealnameActivity or just close it. Result -3 shows a notice with a single closing button,
 * and any other result toasts the server message.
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

class UserInfoRealnameCallback extends BaseJsonResponseHandler {

    final UserInfoActivity activity;

    UserInfoRealnameCallback(UserInfoActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.verifyRequested = false;
        CommonUtils.showToastMessage(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // Only whether data is present decides the branch; its contents are not read.
            if (((RealNameResponse) response).getData() != null) {
                Intent intent = new Intent(activity, SweetCirclePublicActivity.class);
                // SINGLE_TOP reuses SweetCirclePublicActivity if it is already on top instead of
                // stacking a second copy; its result returns under request code 110.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivityForResult(intent, 110);
            } else {
                CustomAlertDialog alert = new CustomAlertDialog(activity);
                // Neither back nor an outside tap closes this dialog, so it closes through its
                // buttons, and each button's listener dismisses it.
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.addTextContent("\u901a\u8fc7\u5b9e\u540d\u8ba4\u8bc1\u540e\uff0c\u624d\u53ef\u53d1\u5e03\u52a8\u6001\uff0c\u5feb\u53bb\u8ba4\u8bc1\u5427~");
                alert.setPositiveButton("\u53bb\u8ba4\u8bc1", new RealnameGoClickListener(this, alert));
                alert.setNegativeButton("\u53d6\u6d88", new RealnameCancelClickListener(this, alert));
                alert.show();
            }
        } else if (response.getResult() == -3) {
            CustomAlertDialog alert = new CustomAlertDialog(activity);
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.addTextContent("\u4f60\u7684\u5b9e\u540d\u8ba4\u8bc1\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u901a\u8fc7\u540e\u5373\u53ef\u53d1\u5e03\u52a8\u6001\u3002");
            alert.setPositiveButton("\u77e5\u9053\u4e86", new ConfirmDismissClickListener(this, alert));
            alert.show();
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
        // verifyRequested is reset after every success branch, as onFailure also does, so another
        // check can be sent; this happens as soon as a dialog is shown, not when it closes.
        activity.verifyRequested = false;
    }

}
