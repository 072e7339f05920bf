/*
 * Vertical pager that stops intercepting touches entirely when setForbiddenHand(true) is called.
 * It also stays out of any gesture that begins in a bottom-left strip, so the child views there
 * receive it.
 */
package com.zenroro.club.sv.room.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class RoomVerticalViewPager extends VerticalViewPager {
    private boolean bottomTouch = false;
    private boolean forbiddenHand = false;
    /**
     * Computed once at construction: the strip covers the bottom 250dp of
     * DefaultSizes.defaultHeight and the left 245dp. With a height of 2340 and density 3, minY is
     * 1590 and maxX is 735.
     */
    private float bottomAreaMinY = DefaultSizes.defaultHeight - ScreenUtil.dip2px(250);
    private float bottomAreaMaxX = ScreenUtil.dip2px(245);
    public RoomVerticalViewPager(Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(forbiddenHand) {
            return false;
        }
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN: {
                bottomTouch = ev.getY() >= bottomAreaMinY && ev.getX() < bottomAreaMaxX;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bottomTouch = false;
                break;
        }
        // With those values, a down event at (300, 2000) sets bottomTouch, and super is then
        // skipped until UP or CANCEL, so the pager never starts a drag.
        return !bottomTouch && super.onInterceptTouchEvent(ev);
    }

    public void setForbiddenHand(boolean v) {
        forbiddenHand = v;
    }

    public RoomVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
