package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line marquee that shows its infos one after another, each sliding up into place (the
 * live room's ranking line: the hour rank and the day rank).
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setInfos(List<String> infos) {
        stopFlipping();
        removeAllViews();
        for (String info : infos) {
            TextView line = new TextView(getContext());
            line.setText(info);
            line.setSingleLine(true);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextColor(0xFFFFFFFF);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (infos.size() > 1) {
            startFlipping();
        }
    }

    /** Whether the line shown now is the hour rank ("小时") rather than the day rank. */
    public boolean isHourRank() {
        View current = getCurrentView();
        return current instanceof TextView && ((TextView) current).getText().toString().contains("小时");
    }
}
