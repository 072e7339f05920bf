/*
 * Draws a vertical wheel picker directly on a canvas. The Pickers list is rotated in place to keep
 * the chosen item at the middle index, and rows are drawn 2.8 × minTextSize apart from the centre,
 * with size and alpha shrinking by distance. A drag adds to scrollOffset and rotates the list by
 * one once it crosses half a row. On release, a Timer task posts handler messages every 10 ms
 * until the next touch-down or detach cancels it. Drawing waits for onMeasure, because the text
 * sizes come from the view height.
 */
package com.zenroro.club.sv.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenroro.club.sv.bean.Pickers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
public class PickerScrollView extends View {
    ScrollTask scrollTask;
    private Timer timer;
    // Target of the messages that ScrollTask sends every 10 ms after a drag ends.
    Handler handler = new PickerScrollHandler(this);
    private OnSelectListener listener;
    private List<Pickers> pickers;
    private int selectedIndex;
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private float maxTextSize = 20; //最大字体
    private float minTextSize = 10; //最小字体
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private int textColor = 0x5E5E5E;
    private float lastTouchY;
    // Vertical drift of the whole wheel in pixels, where positive moves items down. onTouchMove
    // keeps it within about half a row of zero.
    float scrollOffset = 0;
    private boolean measured = false;

    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 滚动事件通知
     */
    final void notifySelected() {
        if (null != listener) {
            listener.onSelected(pickers.get(selectedIndex));
        }
    }

    /**
     * 当前选择项
     */
    public Pickers getCurrentPickers() {
        return pickers.get(selectedIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onMeasure has set the height-based text sizes, and an empty list
        // draws nothing.
        if (measured && !pickers.isEmpty()) {
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = this.getMeasuredHeight();
        viewWidth = this.getMeasuredWidth();
        // Sizes scale with height: a 400 px view gets 50 px centre text and 25 px smallest text,
        // so rows sit 70 px apart.
        maxTextSize = viewHeight / 8.0F;
        minTextSize = maxTextSize / 2;
        measured = true;
        this.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != scrollTask) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        // Claiming every event makes the following MOVE and UP events of the gesture arrive here.
        return true;
    }

    /**
     * 设置选择内容
     */
    public void setData(List<Pickers> pickersList) {
        // The caller's list reference is kept, and later rotations reorder that same list. The
        // selection starts on the middle item, for example index 2 of 5, or 0 for an empty list.
        this.pickers = pickersList;
        selectedIndex = pickers.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelected(int position) {
        selectedIndex = position;
        // Rotates until the chosen item lands on the middle index. With 5 items and position 4,
        // space is -2, so two head-to-tail moves turn [0,1,2,3,4] into [2,3,4,0,1] and
        // selectedIndex ends at 2, where item 4 now sits.
        int space = pickers.size() / 2 - selectedIndex;
        if (space < 0) {
            for (int i = 0; i < -space; i++) {
                moveHeadToTail();
                selectedIndex--;
            }
        } else if (space > 0) {
            for (int i = 0; i < space; i++) {
                moveTailToHead();
                selectedIndex++;
            }
        }
        invalidate();
    }

    private void moveHeadToTail() {
        Pickers pickers_0 = pickers.get(0);
        pickers.remove(0);
        pickers.add(pickers_0);
    }

    private void moveTailToHead() {
        Pickers pickers = this.pickers.get(this.pickers.size() - 1);
        this.pickers.remove(this.pickers.size() - 1);
        this.pickers.add(0, pickers);
    }

    private void init() {
        timer = new Timer();
        pickers = new ArrayList<Pickers>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    private void onTouchMove(MotionEvent event) {
        // Crossing half a row (35 px when rows are 70 px apart) rotates the list by one and pulls
        // the offset back by a full row. For example, 40 becomes -30, so the neighbouring item
        // moves to the centre without a jump.
        scrollOffset += (event.getY() - lastTouchY);
        if (scrollOffset > (minTextSize * 2.8f) / 2) {
            moveTailToHead();
            scrollOffset -= (minTextSize * 2.8f);
        } else if (scrollOffset < ((-(minTextSize * 2.8f)) / 2)) {
            moveHeadToTail();
            scrollOffset += (minTextSize * 2.8f);
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // A release with no drift needs no settling ticks.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (null != scrollTask) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        if (null == timer) {
            timer = new Timer();
        }
        // Starts at once and repeats every 10 ms on the Timer thread. The task only posts
        // messages, leaving any view change to the handler.
        timer.schedule(scrollTask, 0, 10);
    }

    private void onTouchDown(MotionEvent event) {
        if (null != scrollTask) {
            // A new touch stops pending settling ticks so the finger takes over the wheel.
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    public void setSelected(String selectedItem) {
        for (int i = 0; i < pickers.size(); i++) {
            if (pickers.get(i).equals(selectedItem)) {
                setSelected(i);
                break;
            }
        }
    }

    private void drawItems(Canvas canvas) {
        // selectedIndex item
        float scale = computeScale(viewHeight / 4.0F, scrollOffset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the glyphs vertically on
        // y, instead of resting their baseline there.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // Draws the centre item first, then rows outward above and below only while list indices
        // exist, so the ends do not wrap around.
        canvas.drawText(pickers.get(selectedIndex).getShowContent(), x, baseline, paint);
        // items above
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        // items below
        for (int i = 1; (selectedIndex + i) < pickers.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int rowNumber, int type) {
        // Distance of this row from the centre. For a row above (type -1) the offset is
        // subtracted, so a downward drag brings it closer to the centre.
        float baseY = minTextSize * 2.8f * rowNumber + scrollOffset * type;
        float scale = computeScale(viewHeight / 4.0F, baseY);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + type * baseY);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(pickers.get(selectedIndex + type * rowNumber).getShowContent(),
                (float) (viewWidth / 2.0), baseline, paint);
    }

    private float computeScale(float maxBase, float offset) {
        // Parabolic falloff clamped at 0. In a 400 px view maxBase is 100, so a row 70 px away
        // gets 1 - 0.49 = 0.51, text size 25 + 25 × 0.51 = 37.75 and alpha 120 + 135 × 0.51
        // truncated to 188. At 100 px or more it gets the minimum.
        float scale = (float) (1.0 - Math.pow(offset / maxBase, 2));
        return scale < 0 ? 0 : scale;
    }

    // notifySelected calls this with the item at selectedIndex.
    public interface OnSelectListener {
        public void onSelected(Pickers picker);
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread, so it only forwards an empty message.
            handler.sendMessage(handler.obtainMessage());
        }
    }

}
