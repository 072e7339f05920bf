/*
 * Lets the user drag the left trim handle. On press it pauses playback and records the handle's x
 * and the finger's raw x. On each move it places the handle by the finger's offset from that
 * press, then has the activity recompute the range and seek to the new begin. On release or cancel
 * it resumes playback. The handle stays between zero and a point frameSpacing plus handWidth left
 * of the right handle, and the top, bottom and progress lines follow its inner edge.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class LeftHandTouchListener implements View.OnTouchListener {
    /**
     * Both captured on ACTION_DOWN; each move is measured from the press, not from the previous
     * move event, so errors do not accumulate.
     */
    private float downStartMargin;
    private float downRawX;
    final VideoTrimActivity activity;

    LeftHandTouchListener(VideoTrimActivity activity){
        this.activity=activity;
    }

    /**
     * 移动左侧滑块
     * @param deltaMargin 手指相对按下位置的水平移动距离
     */
    private void moveLeftHand( float deltaMargin){// Adjust the left handle while respecting bounds
        FrameLayout.LayoutParams layoutParams=( FrameLayout.LayoutParams)activity.leftHand.getLayoutParams();
        // Clamp against the right handle, e.g. right handle x 600, handWidth 40, frameSpacing 200:
        // any drag that would pass 360 pins leftMargin at 360.
        if(downStartMargin+ activity.frameSpacing + deltaMargin + activity.handWidth > activity.rightHand.getX()){// 不能越过右侧滑块
            layoutParams.leftMargin=(int)(activity.rightHand.getX()- activity.handWidth - activity.frameSpacing);
        }else{
            // Dragging past the container's left edge pins the handle at margin 0.
            if( downStartMargin + deltaMargin <=0){
                layoutParams.leftMargin=0;
            }else{
                layoutParams.leftMargin=(int)( downStartMargin + deltaMargin);
            }
        }
        activity.leftHand.setLayoutParams(layoutParams);//左侧层距离
        FrameLayout.LayoutParams layoutParams1=( FrameLayout.LayoutParams)activity.lineTop.getLayoutParams();
        // All three lines start at the handle's inner edge, leftMargin plus handWidth.
        layoutParams1.leftMargin=layoutParams.leftMargin+ activity.handWidth;
        activity.lineTop.setLayoutParams(layoutParams1);//上层坐标
        ( ( FrameLayout.LayoutParams)activity.lineBottom.getLayoutParams()).leftMargin=layoutParams.leftMargin+
                activity.handWidth;
        activity.lineBottom.setLayoutParams(( FrameLayout.LayoutParams)activity.lineBottom.getLayoutParams());
        ( ( FrameLayout.LayoutParams)activity.lineProgress.getLayoutParams()).leftMargin=layoutParams.leftMargin+
                activity.handWidth;
        activity.lineProgress.setLayoutParams(
                ( FrameLayout.LayoutParams)activity.lineProgress.getLayoutParams());
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.pausePlayback();
                downStartMargin= activity.leftHand.getX();
                downRawX=event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - downRawX;
                moveLeftHand(deltaX);
                // -1 makes calculateRange seek the preview to the new selected begin.
                activity.calculateRange(-1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.resumePlayback();
                break;
        }
        // Returning true keeps this listener receiving the move and up events of the gesture.
        return true;
    }
}
