/*
 * A vertical LinearLayout holding two full-width FrameLayout lanes. addBarrage builds a styled
 * TextView and sends it to a BarrageHandler in a message whose what field (0 or 1) names the lane;
 * the lane alternates on each call. The lanes and layoutWidth are package-visible for that
 * handler. removeView takes a line out of whichever lane holds it, and clear cancels pending
 * messages and empties both lanes.
 */
package com.zenroro.club.sv.room.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.RoomHonor;

/**
 * Two lanes of barrage lines that scroll from the right edge to the left, taken in turn.
 */
public class RoomBarrageLayout extends LinearLayout {
    FrameLayout firstLineLayout;
    FrameLayout secondLineLayout;
    int layoutWidth;
    private final BarrageHandler handler = new BarrageHandler(this);
    private int nextLine;

    public RoomBarrageLayout(Context context) {
        this(context, null);
    }

    public RoomBarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The screen width is used rather than the measured width, so it is known before layout:
        // 1080 px on a screen 1080 px wide.
        layoutWidth = getResources().getDisplayMetrics().widthPixels;
        firstLineLayout = new FrameLayout(context);
        secondLineLayout = new FrameLayout(context);
        addView(firstLineLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(secondLineLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** One barrage line "nickname: msg"; a mystery sender shows no name. */
    public void addBarrage(int mystery, int barrageStyle, RoomHonor honor, int sex, int level, int costLevel,
                           int rcostLevel, String nickname, String msg, View.OnClickListener clickListener) {
        TextView item = new TextView(getContext());
        item.setSingleLine(true);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A barrageStyle above 0 gives yellow text, otherwise white. A valid honor color set below
        // overrides either one.
        item.setTextColor(barrageStyle > 0 ? Color.YELLOW : Color.WHITE);
        item.setShadowLayer(2, 1, 1, Color.BLACK);
        // The padding is 6 dp on the sides and half that top and bottom: 18 and 9 px at density 3.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad / 2, pad, pad / 2);
        // The name prefix is dropped for mystery 1 or an empty nickname, and a null msg becomes
        // empty text. So a mystery sender with a null msg gives an empty line.
        String name = mystery == 1 || TextUtils.isEmpty(nickname) ? "" : nickname + ": ";
        item.setText(name + (msg == null ? "" : msg));
        if (honor != null && !TextUtils.isEmpty(honor.getColor())) {
            // Color.parseColor throws IllegalArgumentException on a bad string. The exception is
            // ignored, so the style color stays.
            try {
                item.setTextColor(Color.parseColor(honor.getColor()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        item.setOnClickListener(clickListener);
        // what is the lane (0 for the first, 1 for the second) and obj is the view. Setting 1 -
        // nextLine alternates 0, 1, 0, 1 across calls.
        Message message = handler.obtainMessage(nextLine, item);
        nextLine = 1 - nextLine;
        handler.sendMessage(message);
    }

    @Override
    public void removeView(View view) {
        // A line inside a lane has that lane as its parent, so it is removed from the lane. Any
        // other view goes to LinearLayout's own removal.
        if (view.getParent() == firstLineLayout) {
            firstLineLayout.removeView(view);
        } else if (view.getParent() == secondLineLayout) {
            secondLineLayout.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    public void clear() {
        // Pending messages are removed first, so no queued line is added after the lanes are
        // emptied.
        handler.removeCallbacksAndMessages(null);
        firstLineLayout.removeAllViews();
        secondLineLayout.removeAllViews();
    }
}
