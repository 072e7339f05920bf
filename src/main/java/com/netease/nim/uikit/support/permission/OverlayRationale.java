/*
 * Rationale step for AndPermission's overlay request: a dialog that cannot be cancelled, whose
 * settings button continues the request through the executor and whose cancel button aborts it.
 */
package com.netease.nim.uikit.support.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.zy.tianwo.chat.R;

public class OverlayRationale implements Rationale<Void> {

    @Override
    public void showRationale(Context context, Void data, final RequestExecutor executor) {
        // setCancelable(false) means the back key and outside taps cannot close the dialog, so the
        // user must press one of the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限设置")
                .setMessage("请在设置->权限管理->悬浮窗，开启悬浮窗权限才可以使用该功能")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
        // The tint is applied after show() because AlertDialog.getButton returns null until the
        // dialog has been created.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.main_color));
    }
}
