/*
 * Builds a fixed notice about live cover rules on the room-notice layout, replacing its title and
 * body in code; its button only dismisses it.
 */
package com.zenroro.club.sv.live.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

/**
 * What makes a good live cover, shown when the cover screen opens.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context, R.style.msDialogTheme);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.dialog_room_notice);
        ((TextView) findViewById(R.id.room_notice_title)).setText("封面要求");
        ((TextView) findViewById(R.id.room_notice_content)).setText(
                "请上传本人清晰照片作为直播封面，不得使用他人照片、风景或带有联系方式的图片。");
        findViewById(R.id.room_notice_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
