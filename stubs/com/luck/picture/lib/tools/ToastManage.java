// Stand-in for PictureSelector's ToastManage (com.luck.picture.lib): a short toast through the library's ToastDialog.
package com.luck.picture.lib.tools;

import android.widget.Toast;

import com.luck.picture.lib.widget.toast.ToastDialog;

public class ToastManage {
    private ToastManage() {
    }

    /** Shows through ToastDialog, which needs its context set once (ToastDialog.setContext). */
    public static void s(String message) {
        ToastDialog.createToastConfig().ToastShow(message, Toast.LENGTH_SHORT);
    }
}
