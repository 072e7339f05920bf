/*
 * Shows a banner for a user entering the room, with a level badge, a nickname and a background
 * chosen by colour name. Each show call makes the view visible and cancels any pending hide. It
 * then slides the view in from the left, and LevelShowListener posts LevelHideTask to hide it
 * after hideDelay. Because cancelHide removes that pending task, a new arrival during the delay
 * restarts the timer instead of being cut short.
 */
package com.zenroro.club.sv.room.view.roomin;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.gift.widget.AnimatorSetUtil;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

public class RoomInLevelLayout extends LinearLayout {
    private LinearLayout parentLayout;
    private TextView levelText;
    private TextView nicknameText;
    private Context context;

    /**
     * Milliseconds from the start of the slide-in to hiding; package-visible so LevelShowListener
     * can read it.
     */
    int hideDelay = 3000;
    /**
     * A single instance is kept so that removeCallbacks can match and cancel the same runnable
     * that was posted.
     */
    Runnable hideRunnable = new LevelHideTask(this);

    public RoomInLevelLayout(Context context) {
        super(context);
        initView(context);
    }

    public RoomInLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoomInLevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoomInLevelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.roomin_level_layout, this, true);
        parentLayout = (LinearLayout) view.findViewById(R.id.room_in_level_parent);
        levelText = (TextView) view.findViewById(R.id.room_in_level_text);
        nicknameText = (TextView) view.findViewById(R.id.room_in_level_nickname);
    }

    public void show(int sex, int level, String nickname, String color) {
        setVisibility(VISIBLE);
        // Without this, a timer from the previous banner could hide the new one early.
        cancelHide();
        CommonUtils.setLevelBadge(levelText, sex, level);
        // Calling equals on the literal is null-safe; a null or unknown colour keeps whatever
        // background was set last.
        if ("green".equals(color)) {
            parentLayout.setBackground(context.getResources().getDrawable(R.drawable.roomin_boy_bg1));
        } else if ("blue".equals(color)) {
            parentLayout.setBackground(context.getResources().getDrawable(R.drawable.roomin_boy_bg2));
        } else if ("purple".equals(color)) {
            parentLayout.setBackground(context.getResources().getDrawable(R.drawable.roomin_boy_bg3));
        } else if ("red".equals(color)) {
            parentLayout.setBackground(context.getResources().getDrawable(R.drawable.roomin_boy_bg4));
        } else if ("pink".equals(color)) {
            parentLayout.setBackground(context.getResources().getDrawable(R.drawable.roomin_girl_bg));
        }
        levelText.setText(level + "");
        nicknameText.setText(nickname);
        // The slide starts one view-width to the left: a 300 px wide banner moves from x -300 to 0
        // over 350 ms. Before layout, getWidth is 0, so the view does not move.
        ObjectAnimator animator = AnimatorSetUtil.translateX(this, -getWidth(), 0.0F, 350, new OvershootInterpolator());
        animator.addListener(new LevelShowListener(this));
        animator.start();
    }

    public void cancelHide() {
        removeCallbacks(hideRunnable);
    }
}
