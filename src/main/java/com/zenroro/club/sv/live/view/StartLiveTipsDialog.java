/*
 * Shows a fixed tip title and text in the room-notice layout with the shared dialog theme; its
 * only button just closes the dialog.
 */
package com.zenroro.club.sv.live.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

/**
 * Tips shown to an anchor on the first starts of a live.
 */
public class StartLiveTipsDialog extends Dialog {

    public StartLiveTipsDialog(Context context) {
        super(context, R.style.msDialogTheme);
        // The content must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.dialog_room_notice);
        ((TextView) findViewById(R.id.room_notice_title)).setText("开播小贴士");
        ((TextView) findViewById(R.id.room_notice_content)).setText(
                "请保持网络通畅，露脸开播更受欢迎；直播中请遵守平台规范，文明互动。");
        findViewById(R.id.room_notice_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
