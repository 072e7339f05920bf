/*
 * Shows the dialog that tells the user they were removed from a live room. The title shows text in
 * which one part is coloured, and there are two buttons. Each button dismisses the dialog and then
 * calls closeDrawer on the room listener. setRoomListener must be called before either button can
 * be clicked, because onClick uses roomListener with no null check.
 */
package com.zenroro.club.sv.room.view;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

/**
 * 直播间被踢出
 */

public class KickedDialog extends Dialog implements View.OnClickListener{
    private Window window;
    private Context context;
    private TextView titleView, tipsView;
    private TextView backView;
    private TextView buyVipView;

    private LiveRoomView roomListener;
    public KickedDialog(Context context) {
        super(context, R.style.FlowerDialogStyleBottom);
        initWindow(context);
    }

    private void initWindow(Context context) {
        this.context = context;
        window = getWindow();
        window.setContentView(R.layout.dialog_live_kicked);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) DefaultSizes.defaultMargin;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // The views are looked up only after setContentView on the window, so they resolve from
        // the inflated dialog layout.
        titleView = findViewById(R.id.live_kicked_title);
        tipsView = findViewById(R.id.live_kicked_tips);
        backView = findViewById(R.id.live_kicked_back);
        buyVipView = findViewById(R.id.live_kicked_buyvip);
        backView.setOnClickListener(this);
        buyVipView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases run the same steps: dismiss the dialog first, then close the room drawer
        // through the listener.
        switch (v.getId()){
            case R.id.live_kicked_back:
                dismiss();
                roomListener.closeDrawer();
                break;
            case R.id.live_kicked_buyvip:
                dismiss();
                roomListener.closeDrawer();
                break;
        }
    }

    /**
     * Colours gray the part of the text that lies after the marker "您被" and before the marker
     * "踢出了直播间", then shows the result in the title view. For example, if "您被" starts at index 0
     * and the second marker starts at index 5, the characters at indexes 2 to 4 turn gray. The
     * text must contain both markers, with the second one after the first; setSpan rejects a range
     * whose end comes before its start.
     */
    public void setTips(String tips) {
        int start = tips.indexOf("您被") + 2;
        int end = tips.indexOf("踢出了直播间");
        SpannableString ss = new SpannableString(tips);

        ss.setSpan(new ForegroundColorSpan(
                context.getResources().getColor(R.color.gray_7e)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(ss);
    }

    public void setRoomListener(LiveRoomView roomListener) {
        this.roomListener = roomListener;
    }
}
