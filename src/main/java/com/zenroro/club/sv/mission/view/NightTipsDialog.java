/*
 * Non-cancelable dialog that shows an alert image and a close view. Tapping the image follows the
 * alert's deep link when getUri_type is non-empty, then dismisses; tapping close only dismisses.
 * Everything is built in the constructor. show switches off back-key and outside-touch cancelling
 * every time, just before showing.
 */
package com.zenroro.club.sv.mission.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenroro.club.sv.bean.Alert;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class NightTipsDialog extends Dialog {

    public NightTipsDialog(Context context, final Alert alert) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_mission_night_tips);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            ImageView imgView = findViewById(R.id.dialog_mission_night_tips_img);
            View closeView = findViewById(R.id.dialog_mission_night_tips_close);
            // Without an image URL, the ImageView keeps whatever the layout defines but stays
            // tappable.
            if (!TextUtils.isEmpty(alert.getImg())) {
                CommonUtils.loadImageWithCacheKey(context, alert.getImg(), 0, imgView);
            }
            imgView.setOnClickListener(v -> {
                // With an empty uri type, the tap just dismisses the dialog.
                if (!TextUtils.isEmpty(alert.getUri_type())) {
                    DeepLinkRouter.handleDeepLink(new WeakReference<>(context), alert.getUri_type(), alert.getUri_param());
                }
                dismiss();
            });
            closeView.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public void show() {
        // Applied here rather than in the constructor, so every show sets them again even if a
        // caller changed them in between.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.show();
    }

}
