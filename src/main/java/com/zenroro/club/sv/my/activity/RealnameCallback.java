/*
 * Handles the real-name lookup reply for RealnameActivity and picks which page type the activity
 * shows. Returned data fills and locks the phone, name and ID fields and marks the activity
 * pending. A pending activity then shows the edit page when editExtra is set, or else the info
 * page with bank details, while a non-pending one shows the auth page. A network failure falls
 * back to the default page.
 */
package com.zenroro.club.sv.my.activity;

import android.text.TextUtils;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.RealNameResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RealnameCallback extends BaseJsonResponseHandler {
    final RealnameActivity activity;

    RealnameCallback(RealnameActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
        // The progress dialog is dismissed on failure and at the start of every success path,
        // before anything else is shown.
        activity.dismissProgerssDialog();
        activity.setPageType(RealnameActivity.RealnameType.defaultType);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.dismissProgerssDialog();
        if (httpBaseResponse.getResult() == 1) {
            RealNameResponse realNameResponse = (RealNameResponse) httpBaseResponse;
            if (realNameResponse.getData() != null) {
                // This callback only ever sets it to true, so a value already true from an earlier
                // reply keeps the pending flow even when data is null.
                activity.isPending = true;
                String phone = realNameResponse.getData().getPhone();
                String realname = realNameResponse.getData().getRealname();
                String card_num = realNameResponse.getData().getCard_num();
                activity.phoneInput.setText(phone);
                activity.nameInput.setText(realname);
                activity.idNumberInput.setText(card_num);
                activity.phoneInput.setFocusable(false);
                activity.nameInput.setFocusable(false);
                activity.idNumberInput.setFocusable(false);
                // Hides the area-code picker because the phone now comes from the server and is
                // locked.
                activity.areaCodeLayout.setVisibility(View.GONE);
            }
            if (activity.isPending) {
                if (!TextUtils.isEmpty(activity.editExtra)) {
                    activity.setPageType(RealnameActivity.RealnameType.editType);
                } else {
                    activity.setPageType(RealnameActivity.RealnameType.showInfoType);
                    // Bank fields appear only when both name and number are non-empty; for
                    // example, a name with an empty number hides the whole bank section.
                    if (realNameResponse.getData() != null && !TextUtils.isEmpty(realNameResponse.getData().getBankName
                            ()) && !TextUtils.isEmpty(realNameResponse.getData().getBankNum())) {
                        activity.bankLayout.setVisibility(View.VISIBLE);
                        activity.bankNameInput.setText(realNameResponse.getData().getBankName());
                        activity.bankNumInput.setText(realNameResponse.getData().getBankNum());
                        activity.bankNameInput.setFocusable(false);
                        activity.bankNumInput.setFocusable(false);
                    } else {
                        activity.bankLayout.setVisibility(View.GONE);
                    }
                }
            }else {
                activity.setPageType(RealnameActivity.RealnameType.authType);
            }
        } else if (httpBaseResponse.getResult() == -3) {
            // Non-cancellable dialog showing the server message; its only button closes the dialog
            // and finishes the activity.
            CustomAlertDialog dialog = new CustomAlertDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.addTextContent(httpBaseResponse.getMsg());
            dialog.setPositiveButton("知道了",(view)->{
                dialog.dismiss();
                activity.finish();
            });
            dialog.show();
        } else {
            CommonUtils.showToast(activity, httpBaseResponse.getMsg());
        }
    }
}
