package com.netease.nim.uikit.support.permission;

import android.content.Context;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.DialogCallback;

/**
 * Tells which permissions a feature lacks and offers the system settings; the callback hears the
 * choice after the dialog has closed.
 */
class PermissionSettingDialog extends CustomAlertDialog {

    PermissionSettingDialog(Context context, String message, DialogCallback callback) {
        super(context);
        addTextContent(message);
        setPositiveButton("去设置", v -> {
            dismiss();
            callback.onPositive();
        });
        setNegativeButton("取消", v -> {
            dismiss();
            callback.onNegative();
        });
    }
}
