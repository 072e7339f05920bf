/*
 * Handles the confirm button of ContentWarningDialog. If the checkbox is ticked, it stores false
 * under "video_she_huang" in the "file_settings" preferences, and it always dismisses the dialog.
 */
package com.zenroro.club.sv.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zenroro.club.sv.common.utils.SpUtils;

class ConfirmClickListener implements View.OnClickListener {

    final ContentWarningDialog dialog;

    final CheckBox checkBox;

    final Context context;

    ConfirmClickListener(ContentWarningDialog dialog, CheckBox checkBox,
                         Context context) {
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // An unticked box writes nothing, so any value already stored stays as it was.
        if (checkBox.isChecked()) {
            SpUtils.getInstance(context, "file_settings").put("video_she_huang", false);
        }
        dialog.dismiss();
    }
}
