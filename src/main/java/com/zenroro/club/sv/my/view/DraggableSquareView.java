/*
 * Lays its children out by slot, one slot per child index, with the square size worked out from
 * the width. A long press lifts a cell; then onInterceptTouchEvent takes the gesture and
 * onTouchEvent moves the cell by translation. On release the cell goes back to its index, is
 * swapped with the cell under the finger, and the grid is laid out again.
 */
package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenroro.club.sv.bean.http.my.UserPhotoResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * The album editor's grid: its children are square cells, three to a row. A long press lifts a
 * cell; dropping it on another cell swaps the two. The listener hears of each swap and removal,
 * by cell index.
 */
public class DraggableSquareView extends ViewGroup {

    public interface OnItemDragListener {
        void onItemSwapped(int fromIndex, int toIndex);

        void onItemRemoved(int index);
    }

    private static final int COLUMNS = 3;
    private final int spacing;
    private OnItemDragListener onItemDragListener;
    private View draggedView;
    /**
     * -1 while nothing is lifted; otherwise it is the lifted cell's index from before bringToFront
     * moved it.
     */
    private int draggedIndex = -1;
    private float downX;
    private float downY;

    public DraggableSquareView(Context context) {
        this(context, null);
    }

    public DraggableSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        this.onItemDragListener = listener;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        child.setOnLongClickListener(v -> {
            draggedView = v;
            draggedIndex = indexOfChild(v);
            v.setAlpha(0.7f);
            // bringToFront moves the cell last among the children so it draws over the others;
            // slotOf undoes this for layout.
            v.bringToFront();
            return true;
        });
    }

    /**
     * Shows the photo in the cell at index: hasPhoto replaces that cell's picture, otherwise a new
     * cell is put in at index. The url "默认" shows the add placeholder.
     */
    public void setPhoto(int index, UserPhotoResponse.UserPhoto photo, boolean hasPhoto) {
        ImageView cell;
        // A cell is reused only when hasPhoto is set and the index is in range; otherwise a new
        // cell is inserted with the index held to 0..child count, so 10 with 4 cells inserts at 4.
        if (hasPhoto && index >= 0 && index < getChildCount()) {
            cell = (ImageView) getChildAt(index);
        } else {
            cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(cell, Math.max(0, Math.min(index, getChildCount())));
        }
        if ("默认".equals(photo.getImg_url())) {
            cell.setImageResource(R.drawable.sweet_circle_img_add);
        } else {
            CommonUtils.loadImage(getContext(), photo.getImg_url(), R.drawable.default_newblogface, cell);
        }
    }

    /** Takes the cell at index out of the grid. */
    public void removeItem(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        removeViewAt(index);
        if (onItemDragListener != null) {
            // Runs after the removal, so getChildCount already counts one cell less.
            onItemDragListener.onItemRemoved(index);
        }
    }

    private int cellSize(int width) {
        // Three cells and two gaps share the inner width: 300 px wide, no padding and 12 px
        // spacing (density 2) give (300 - 24) / 3 = 92.
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, cellSize(width));
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rounds up: 7 cells make 3 rows, so with 92 px cells and 12 px gaps the wanted height is
        // 3 * 92 + 2 * 12 = 300 plus padding.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows * cell + Math.max(0, rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /** A lifted cell was moved last to be drawn on top; the others keep their cells. */
    private int slotOf(View child) {
        if (draggedView == null) {
            return indexOfChild(child);
        }
        if (child == draggedView) {
            return draggedIndex;
        }
        int index = indexOfChild(child);
        // With [A, B, C, D] and B lifted the children are [A, C, D, B]; C at index 1 maps to slot
        // 2, so no cell moves while B is dragged.
        return index >= draggedIndex ? index + 1 : index;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int slot = slotOf(child);
            int left = getPaddingLeft() + (slot % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (slot / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    private int slotAt(float x, float y) {
        int cell = cellSize(getWidth());
        if (cell <= 0) {
            return -1;
        }
        // Each gap counts with the cell before it: x = 150 with 92 px cells and 12 px gaps gives
        // column 1.
        int column = (int) ((x - getPaddingLeft()) / (cell + spacing));
        int row = (int) ((y - getPaddingTop()) / (cell + spacing));
        if (column < 0 || column >= COLUMNS || row < 0) {
            return -1;
        }
        int slot = row * COLUMNS + column;
        // Points past the last cell or beside the grid give -1, meaning no drop target.
        return slot < getChildCount() ? slot : -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The press point is kept so the drag translation is measured from where the finger first
        // went down, before the long press fired.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        int action = event.getActionMasked();
        if (draggedView != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            return onTouchEvent(event);
        }
        // Once a cell is lifted, the rest of the gesture is taken from the children and goes to
        // onTouchEvent.
        return draggedView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggedView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                draggedView.setTranslationX(event.getX() - downX);
                draggedView.setTranslationY(event.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int from = draggedIndex;
                // A cancelled gesture never swaps; the cell only goes back to its place.
                int to = event.getActionMasked() == MotionEvent.ACTION_UP ? slotAt(event.getX(), event.getY()) : -1;
                View dragged = draggedView;
                dragged.setTranslationX(0);
                dragged.setTranslationY(0);
                dragged.setAlpha(1f);
                draggedView = null;
                draggedIndex = -1;
                // bringToFront moved the lifted cell last: put it back at its index first.
                removeViewInLayout(dragged);
                super.addView(dragged, from, dragged.getLayoutParams());
                if (to >= 0 && to != from) {
                    View target = getChildAt(to);
                    // The higher index is removed first so the lower one stays valid; re-adding
                    // highView at low and then lowView at high swaps them, so from 0 to 2 in [A,
                    // B, C] gives [C, B, A].
                    int low = Math.min(from, to), high = Math.max(from, to);
                    View lowView = getChildAt(low), highView = getChildAt(high);
                    removeViewInLayout(highView);
                    removeViewInLayout(lowView);
                    super.addView(highView, low, highView.getLayoutParams());
                    super.addView(lowView, high, lowView.getLayoutParams());
                    if (target != null && onItemDragListener != null) {
                        // The listener gets the indices the two cells had before the swap.
                        onItemDragListener.onItemSwapped(from, to);
                    }
                }
                // Layout runs again with draggedView cleared, so slotOf puts each cell at its own
                // index.
                requestLayout();
                return true;
            }
            default:
                return true;
        }
    }
}
