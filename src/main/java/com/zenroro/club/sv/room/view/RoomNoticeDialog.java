/*
 * Inflates dialog_room_notice in the msDialogTheme style and looks up its text view and button
 * once, so setContent can fill both later.
 */
package com.zenroro.club.sv.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

/**
 * A notice for the anchor with one button, whose click the caller decides.
 */
public class RoomNoticeDialog extends Dialog {
    private final TextView contentView;
    private final View button;

    public RoomNoticeDialog(Context context) {
        super(context, R.style.msDialogTheme);
        setContentView(R.layout.dialog_room_notice);
        contentView = findViewById(R.id.room_notice_content);
        button = findViewById(R.id.room_notice_btn);
    }

    /**
     * Text and listener are set together, and a second call replaces both. Nothing here dismisses
     * the dialog on click; that is left to the listener.
     */
    public void setContent(String text, View.OnClickListener listener) {
        contentView.setText(text);
        button.setOnClickListener(listener);
    }
}
