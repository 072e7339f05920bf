/*
 * Wraps the adapter set on the grid in one that adds a run of one row's slots for each header and
 * footer. The first slot of a run holds the view in a frame measured to the grid's full width, and
 * the other slots are invisible placeholders, so the view spans the row while the grid keeps its
 * columns. Data cells sit between the headers and footers and are padded with placeholders to fill
 * their last row. An observer forwards the set adapter's changes to the wrapper, and adding a
 * header or footer later also makes the wrapper notify.
 */
package com.zenroro.club.sv.base.ui.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid that, like a list, can hold header and footer views: each takes a whole row of its own
 * (spanning all columns) above or below the adapter's cells.
 */
public class SmoothGridView extends GridView {

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private ListAdapter innerAdapter;
    private HeaderFooterAdapter wrapper;
    /**
     * Registered on the set adapter to pass its changes on to the wrapper; unregistered when
     * another adapter is set.
     */
    private android.database.DataSetObserver innerObserver;

    public SmoothGridView(Context context) {
        super(context);
    }

    public SmoothGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Headers may be added before or after setAdapter; once a wrapper exists, the grid is told
     * that the slot count changed.
     */
    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footers.add(view);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps the old adapter from notifying a wrapper that is no longer
        // shown.
        if (innerAdapter != null && innerObserver != null) {
            innerAdapter.unregisterDataSetObserver(innerObserver);
            innerObserver = null;
        }
        innerAdapter = adapter;
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
            return;
        }
        // A fresh wrapper per adapter, so rowStart starts out empty.
        wrapper = new HeaderFooterAdapter();
        innerObserver = new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                wrapper.notifyDataSetInvalidated();
            }
        };
        adapter.registerDataSetObserver(innerObserver);
        super.setAdapter(wrapper);
    }

    /** The adapter that was set, without the header and footer rows. */
    public ListAdapter getInnerAdapter() {
        return innerAdapter;
    }

    private int columns() {
        int n = getNumColumns();
        // Guards the slot arithmetic against a column count that is not yet known or is not
        // positive.
        return n > 0 ? n : 1;
    }

    /** Holds a header or footer and measures it to the grid's full width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The frame ignores the cell width the grid offers and takes the grid's inner width,
            // clamped at 0 before the grid has been measured.
            int width = SmoothGridView.this.getMeasuredWidth() - SmoothGridView.this.getPaddingLeft() - SmoothGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class HeaderFooterAdapter extends BaseAdapter {
        /**
         * The set adapter's types are shifted past these two, so getViewTypeCount reports 2 plus
         * its type count, or 3 when no adapter is set.
         */
        private static final int TYPE_FULL = 0;
        private static final int TYPE_PLACEHOLDER = 1;
        /** The first view of the row being laid out: GridView makes a row's views left to right and takes the next row's top from its last. */
        private View rowStart;

        private int cellCount() {
            return innerAdapter == null ? 0 : innerAdapter.getCount();
        }

        /** Cells plus the empty cells that fill up the last row. */
        private int paddedCellCount() {
            int n = cellCount();
            int c = columns();
            // Rounds up to a whole row: 7 cells in 3 columns give 9 slots.
            return (n + c - 1) / c * c;
        }

        @Override
        public int getCount() {
            // Example: one header, one footer, 3 columns and 7 cells give (1 + 1) * 3 + 9 = 15
            // slots.
            return (headers.size() + footers.size()) * columns() + paddedCellCount();
        }

        private int headerSlots() {
            return headers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            // Header, filler and footer slots have no item and an id of -1.
            int cell = position - headerSlots();
            return cell >= 0 && cell < cellCount() ? innerAdapter.getItem(cell) : null;
        }

        @Override
        public long getItemId(int position) {
            int cell = position - headerSlots();
            return cell >= 0 && cell < cellCount() ? innerAdapter.getItemId(cell) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int cell = position - headerSlots();
            return cell >= 0 && cell < cellCount() && innerAdapter.isEnabled(cell);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header, placeholder and footer slots are never enabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return 2 + (innerAdapter == null ? 1 : innerAdapter.getViewTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            int cell = position - headerSlots();
            if (cell < 0 || cell >= paddedCellCount()) {
                // Outside the cells, the first slot of each row holds the header or footer frame
                // and the others are placeholders. With 3 columns and one header, position 0 is
                // full and positions 1 and 2 are placeholders.
                return position % columns() == 0 ? TYPE_FULL : TYPE_PLACEHOLDER;
            }
            if (cell >= cellCount()) {
                return TYPE_PLACEHOLDER;
            }
            int type = innerAdapter.getItemViewType(cell);
            // Negative types, such as the ignore type, pass through unshifted.
            return type < 0 ? type : type + 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int c = columns();
            int cell = position - headerSlots();
            if (cell >= 0 && cell < cellCount()) {
                // The first cell of each row is remembered so that placeholders in the row can
                // take its measured height.
                View view = innerAdapter.getView(cell, convertView, parent);
                if (position % c == 0) {
                    rowStart = view;
                }
                return view;
            }
            if (cell >= cellCount() && cell < paddedCellCount() || position % c != 0) {
                View placeholder = convertView != null ? convertView : new View(parent.getContext());
                placeholder.setVisibility(INVISIBLE);
                // The height comes from the row's first view as last measured, and is 0 before any
                // row start exists.
                placeholder.setMinimumHeight(rowStart == null ? 0 : rowStart.getMeasuredHeight());
                return placeholder;
            }
            // A header's index is its row number, and a footer's index counts rows after the
            // padded cells. With 3 columns, one header and 9 padded slots, position 12 is cell 9
            // and footer 0.
            View content = cell < 0 ? headers.get(position / c) : footers.get((cell - paddedCellCount()) / c);
            FullWidthLayout holder = new FullWidthLayout(parent.getContext());
            // A fresh frame is made each time, and the view is taken out of any earlier frame,
            // since a view can have only one parent.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            holder.addView(content);
            // The frame becomes the row start, so the placeholders in its row match its height.
            rowStart = holder;
            return holder;
        }
    }
}
