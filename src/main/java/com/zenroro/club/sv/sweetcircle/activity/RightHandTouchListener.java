/*
 * Mirrors the left-handle drag for the right handle, working in rightMargin measured back from
 * DefaultSizes.defaultMargin. A press pauses playback and records the handle's x and the finger's
 * raw x. Each move sets the margin from that press, clamps it against the container edge and
 * against the left handle, and moves the top, bottom and progress lines. It then calls
 * calculateRange(1) so the preview seeks to the selected end. Release or cancel resumes playback.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class RightHandTouchListener implements View.OnTouchListener {
    /**
     * Handle x and finger raw x at ACTION_DOWN; moves are measured from these.
     */
    private float downStartMargin;
    private float downRawX;
    final VideoTrimActivity activity;

    RightHandTouchListener(VideoTrimActivity activity){
        this.activity=activity;
    }

    private void moveRightHand(float deltaMargin){
        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)activity.rightHand.getLayoutParams();
        // If the handle's right edge would reach defaultMargin, it sticks to the right side with a
        // zero margin.
        if( downStartMargin + activity.handWidth + deltaMargin >= DefaultSizes.defaultMargin){
            layoutParams.rightMargin =0;
        }else if(downStartMargin - activity.handWidth - activity.frameSpacing +
                deltaMargin <= activity.leftHand.getX()){// 不能越过左侧滑块
            // Too close to the left handle: the margin is derived from the left handle's x
            // instead, e.g. defaultMargin 1080, left x 100, handWidth 40, frameSpacing 200 gives
            // 1080-100-40-200-40 = 700.
            layoutParams.rightMargin=  (int)( DefaultSizes.defaultMargin - activity.leftHand.getX() -
                    activity.handWidth - activity.frameSpacing- activity.handWidth);
        }else{
            // Normal case, e.g. downStartMargin 900, delta -50, handWidth 40: 1080-900-40+50 =
            // 190.
            layoutParams.rightMargin=(int)( DefaultSizes.defaultMargin - downStartMargin - activity.handWidth-deltaMargin);
        }
        activity.rightHand.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1=(FrameLayout.LayoutParams)activity.lineTop.getLayoutParams();
        layoutParams1.rightMargin=layoutParams.rightMargin+ activity.handWidth;
        activity.lineTop.setLayoutParams(layoutParams1);
        FrameLayout.LayoutParams layoutParams2=(FrameLayout.LayoutParams)activity.lineBottom.getLayoutParams();
        layoutParams2.rightMargin=layoutParams.rightMargin+ activity.handWidth;
        activity.lineBottom.setLayoutParams(layoutParams2);
        FrameLayout.LayoutParams layoutParams3=(FrameLayout.LayoutParams)activity.lineProgress.getLayoutParams();
        // The progress line moves to dip2px(7) short of the right handle's inner edge, the same
        // gap updatePlayProgress keeps.
        layoutParams3.leftMargin=(int)( DefaultSizes.defaultMargin -
                layoutParams.rightMargin -
                activity.handWidth-ScreenUtil.dip2px(7));
        activity.lineProgress.setLayoutParams(
                (FrameLayout.LayoutParams)activity.lineProgress.getLayoutParams());
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                activity.pausePlayback();
                // The handle's x is stored even though the margin math below treats it as a
                // left-side position.
                downStartMargin= activity.rightHand.getX();
                downRawX=event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - downRawX;
                moveRightHand(deltaX);
                // 1 makes calculateRange seek the preview to the selected end.
                activity.calculateRange(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.resumePlayback();
                break;
        }
        return true;
    }
}
