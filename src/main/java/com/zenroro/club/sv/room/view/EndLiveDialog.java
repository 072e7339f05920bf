/*
 * A full-screen dialog with five summary lines. Each setter fills one line by putting its label in
 * front of the given string. The close button dismisses the dialog and finishes the activity
 * passed to bindActivity, if any. The views are looked up in the constructor, so the setters work
 * at any time after construction, before or after show.
 */
package com.zenroro.club.sv.room.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

/**
 * The anchor's summary when a live ends: its length, earnings, new fans and viewers. Closing it
 * closes the live screen bound to it.
 */
public class EndLiveDialog extends Dialog implements View.OnClickListener {
    private final TextView liveTimeText;
    private final TextView cashText;
    private final TextView goldText;
    private final TextView fansText;
    private final TextView viewText;
    private Activity activity;

    public EndLiveDialog(Context context) {
        super(context, R.style.msDialogTheme);
        setContentView(R.layout.dialog_end_live_summary);
        Window window = getWindow();
        // The window is checked before use; when there is one, it is stretched to fill the screen
        // both ways.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        liveTimeText = findViewById(R.id.end_live_summary_time);
        cashText = findViewById(R.id.end_live_summary_cash);
        goldText = findViewById(R.id.end_live_summary_gold);
        fansText = findViewById(R.id.end_live_summary_fans);
        viewText = findViewById(R.id.end_live_summary_views);
        findViewById(R.id.end_live_summary_close).setOnClickListener(this);
    }

    /**
     * Without this call, closing only dismisses the dialog. The activity is held in a field for as
     * long as the dialog lives.
     */
    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLiveTime(String time) {
        // The string is shown as given, with no formatting: setLiveTime("01:20:05") shows
        // 直播时长：01:20:05.
        liveTimeText.setText("直播时长：" + time);
    }

    public void setCashNum(String num) {
        cashText.setText("获得现金：" + num);
    }

    public void setGoldNum(String num) {
        goldText.setText("获得金币：" + num);
    }

    public void setFansNum(String num) {
        fansText.setText("新增粉丝：" + num);
    }

    public void setViewNum(String num) {
        viewText.setText("观看人数：" + num);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first removes the dialog's window before its activity finishes.
        dismiss();
        if (activity != null) {
            activity.finish();
        }
    }
}
