/*
 * Dialog for saving a picture. The constructor sets the layout and wires both the
 * dialog_save_picture_view element and the cancel button to close it. The save action is left to
 * the caller through setSaveClickListener.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

public class SavePictureDialog extends Dialog {

    private Button saveButton;

    public SavePictureDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);

        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_save_picture_layout);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width comes from DefaultSizes.defaultMargin cast to int, while the height wraps
            // content.
            layoutParams.width = (int) DefaultSizes.defaultMargin;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        Button cancelButton = (Button) findViewById(R.id.dialog_save_picture_cancel);
        saveButton = (Button) findViewById(R.id.dialog_save_picture_btn);
        findViewById(R.id.dialog_save_picture_view).setOnClickListener(new DismissClickListener(SavePictureDialog.this));
        cancelButton.setOnClickListener(new CancelClickListener(SavePictureDialog.this));

    }

    /**
     * Call after construction to give the save button its action; if the button was not found, the
     * listener is ignored.
     */
    public void setSaveClickListener(View.OnClickListener listener) {
        if (saveButton != null) {
            saveButton.setOnClickListener(listener);
        }
    }
}
