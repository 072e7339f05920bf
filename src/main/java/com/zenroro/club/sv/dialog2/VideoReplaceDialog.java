/*
 * Builds a full-width dialog pinned to the bottom, with a confirm button and a dismiss button. The
 * dismiss button closes it. The confirm button does nothing until the caller supplies a listener
 * through setOkListener.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zy.tianwo.chat.R;

public class VideoReplaceDialog extends Dialog {
    private Window window;
    private Button okButton;
    private Button dismissButton;
    public VideoReplaceDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        init(context);
    }

    private void init(Context context) {
        window = getWindow();
        if(window!=null){
            window.setContentView(R.layout.dialog_video_replace);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Gravity BOTTOM with MATCH_PARENT width lays the dialog across the foot of the
            // screen. The attributes are applied after all of them are set.
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);

            okButton = (Button) findViewById(R.id.okBtn);
            dismissButton = (Button) findViewById(R.id.dismissBtn);

            dismissButton.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * Nothing here closes the dialog after a confirm click, so the given listener must dismiss it
     * if needed.
     */
    public void setOkListener(View.OnClickListener listener){
        okButton.setOnClickListener(listener);
    }
}
