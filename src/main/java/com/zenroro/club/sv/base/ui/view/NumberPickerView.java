/*
 * The wheel's position is held as one pixel offset, globalY, counted from the first row. Row i
 * sits at i * itemHeight, and the picked row is the one shown in the middle third of the view. A
 * drag moves globalY directly, and a fast release flings it with the Scroller, which computeScroll
 * applies frame by frame. Every release also sends message 1 to a handler on a background
 * HandlerThread. The static helpers access$8100 and access$8000 map a position to a row and record
 * a pick. The thread starts in the constructor, quits on detach and is started again on reattach.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

/**
 * A wheel that shows three of its displayed values, the picked one in the middle row. It is dragged
 * or flung, then snaps to the nearest row (NumberPickerMessageHandler), and reports the picked
 * value (minValue + row index) to its listener when it changed.
 */
public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /**
     * One row above the centre and one below; onMeasure, onSizeChanged and onDraw all use it.
     */
    private static final int SHOWN_COUNT = 3;

    final Scroller scroller;
    /**
     * Set to 1 on touch down and back to 0 by access$8000.
     */
    int scrollState;
    /**
     * A third of the laid-out height, and at least 1. It stays 0 until the first size change,
     * which onDraw and access$8100 check for.
     */
    int itemHeight;
    /**
     * Kept within 0 to maxY by setGlobalY.
     */
    int globalY;
    /**
     * Minus the part of globalY past the last whole row; for example, itemHeight 60 and globalY
     * 150 give -30.
     */
    int currentItemOffsetY;
    /**
     * The last reported row index; getValue adds minValue to it.
     */
    int prevPickedIndex;
    boolean respondChangeInMainThread = true;
    /**
     * Replaced each time the background thread is started.
     */
    Handler handlerInNewThread;
    final Handler handlerInMainThread;
    private HandlerThread handlerThread;

    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private OnValueChangeListener onValueChangeListener;
    private VelocityTracker velocityTracker;
    private float downY;
    private int downGlobalY;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        float density = getResources().getDisplayMetrics().scaledDensity;
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(20 * density);
        selectedPaint.setColor(0xFF333333);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(16 * density);
        normalPaint.setColor(0xFFAAAAAA);
        dividerPaint.setColor(0xFFDDDDDD);
        dividerPaint.setStrokeWidth(density);
        handlerInMainThread = new NumberPickerLayoutHandler(this);
        startHandlerThread();
    }

    private void startHandlerThread() {
        handlerThread = new HandlerThread("NumberPickerView");
        handlerThread.start();
        handlerInNewThread = new NumberPickerMessageHandler(this, handlerThread.getLooper());
    }

    public void setDisplayedValues(String[] values) {
        this.displayedValues = values;
        requestLayout();
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getValue() {
        return minValue + prevPickedIndex;
    }

    public void setValue(int value) {
        // Values outside the range are clamped to the first or last row. For example, with
        // minValue 1 and five rows, setValue(9) picks row 4, which is value 5.
        int index = Math.max(0, Math.min(count() - 1, value - minValue));
        // Stops a running fling so it cannot move the wheel away from the new row.
        scroller.abortAnimation();
        // Set directly, without calling the listener.
        prevPickedIndex = index;
        // Before layout itemHeight is 0, so globalY becomes 0; onSizeChanged later rebuilds it
        // from prevPickedIndex.
        globalY = index * itemHeight;
        currentItemOffsetY = 0;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    private int count() {
        int range = maxValue - minValue + 1;
        if (displayedValues != null) {
            // When there are both a range and labels, the smaller count wins; for example, min 0,
            // max 9 and six labels give six rows. A range of 0 or less falls back to the number of
            // labels.
            return range > 0 ? Math.min(range, displayedValues.length) : displayedValues.length;
        }
        // With no labels, a reversed range gives no rows at all.
        return Math.max(range, 0);
    }

    private String textAt(int index) {
        // Without a label for the index, the row shows the number minValue + index.
        if (displayedValues != null && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(minValue + index);
    }

    Message createMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }

    void onScrollStateChange(int state) {
        scrollState = state;
    }

    /** The row index that the scroll position y stands on, clamped to the rows. */
    static int access$8100(NumberPickerView picker, int y) {
        if (picker.itemHeight <= 0) {
            return 0;
        }
        // Rounds to the nearest row. With itemHeight 60, y of 89 gives row 1 and y of 90 gives row
        // 2, because 1.5 rounds up.
        int index = Math.round(y / (float) picker.itemHeight);
        return Math.max(0, Math.min(picker.count() - 1, index));
    }

    /** Reports a pick: the listener hears of it only when the row changed. */
    static void access$8000(NumberPickerView picker, int oldIndex, int newIndex, Object obj) {
        // The scroll state goes back to 0 even when the row is unchanged.
        picker.onScrollStateChange(0);
        if (oldIndex != newIndex) {
            // Updated before the listener runs, so getValue inside the callback already returns
            // the new value.
            picker.prevPickedIndex = newIndex;
            if (picker.onValueChangeListener != null) {
                picker.onValueChangeListener.onValueChange(picker, picker.minValue + oldIndex, picker.minValue + newIndex);
            }
        }
    }

    private int maxY() {
        // The offset of the last row, or 0 when there are no rows.
        return Math.max(0, (count() - 1) * itemHeight);
    }

    private void setGlobalY(int y) {
        // Dragging or flinging past either end stops at the first or last row.
        globalY = Math.max(0, Math.min(maxY(), y));
        currentItemOffsetY = itemHeight > 0 ? -(globalY % itemHeight) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row is twice the selected text size and the default width is four times it;
        // resolveSize lets the parent's spec override both.
        int lineHeight = (int) (selectedPaint.getTextSize() * 2);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth() + (int) (selectedPaint.getTextSize() * 4), widthMeasureSpec),
                resolveSize(lineHeight * SHOWN_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The row height comes from the laid-out height, not from onMeasure's estimate. The
        // minimum of 1 keeps later divisions by itemHeight safe.
        itemHeight = Math.max(1, h / SHOWN_COUNT);
        // Re-derives the offset so the picked row stays centred after a resize.
        setGlobalY(prevPickedIndex * itemHeight);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Passing through setGlobalY also keeps a fling within the rows, in addition to the
            // maxY limit given to fling.
            setGlobalY(scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                // Drops a message 1 still waiting from an earlier release, so it cannot act while
                // a finger is down.
                handlerInNewThread.removeMessages(1);
                downY = event.getY();
                downGlobalY = globalY;
                onScrollStateChange(1);
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises globalY and brings later rows toward the centre.
                setGlobalY(downGlobalY + (int) (downY - event.getY()));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                // Only releases faster than 300 px per second fling; slower ones start no fling.
                if (Math.abs(velocity) > 300) {
                    // The velocity is negated because a downward finger movement must lower
                    // globalY, toward earlier rows.
                    scroller.fling(0, globalY, 0, -velocity, 0, 0, 0, maxY());
                    invalidate();
                }
                // Sent on every release, whether or not it flings, and handled on the background
                // thread.
                handlerInNewThread.sendMessage(createMessage(1, 0, 0, null));
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight <= 0) {
            return;
        }
        // The top of the middle slot, one row down when three rows are shown.
        int centerTop = itemHeight * (SHOWN_COUNT / 2);
        // Starts one row above the top visible row, so a row scrolling in at the top is drawn too.
        int first = globalY / itemHeight - SHOWN_COUNT / 2 - 1;
        for (int i = Math.max(0, first); i < count() && i <= first + SHOWN_COUNT + 2; i++) {
            float top = centerTop + i * itemHeight - globalY;
            // A row uses the larger selected style while its top is within half a row of the
            // middle slot.
            boolean picked = Math.abs(top - centerTop) < itemHeight / 2f;
            Paint paint = picked ? selectedPaint : normalPaint;
            // Centres the text vertically in its row, using the font's ascent and descent.
            float baseline = top + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(textAt(i), getWidth() / 2f, baseline, paint);
        }
        // The two lines mark the top and bottom edges of the middle slot.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, dividerPaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, dividerPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the background thread again if an earlier detach quit it.
        if (handlerThread == null || !handlerThread.isAlive()) {
            startHandlerThread();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages on both handlers are cleared before the thread quits, so none of them
        // run after the view has left the window.
        handlerInNewThread.removeCallbacksAndMessages(null);
        handlerInMainThread.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }
}
