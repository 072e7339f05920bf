/*
 * Keeps tab titles in a list and turns them into TextViews inside a horizontal LinearLayout only
 * when refreshTabs runs, so addTab alone changes nothing on screen. The fields selected and
 * indicatorOffset are shared by selectTab, setIndicatorOffset and onDraw. selectTab restyles the
 * tabs and scrolls the chosen one toward the centre, while setIndicatorOffset only moves the
 * underline. onDraw draws a 20dp-wide, 3dp-high bar under the selected tab, slid toward the next
 * tab by the offset.
 */
package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling strip of tab titles with an underline under the selected one. Tabs are added, then
 * built by refreshTabs; a tap reports the tab's position, and the owner moves the underline
 * (setIndicatorOffset while its pager scrolls, selectTab when a page is chosen).
 */
public class TabLayout extends HorizontalScrollView {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener onTabSelectListener;
    private int normalColor = 0xFF999999;
    private int selectedColor = 0xFF333333;
    private int tabWidth;
    private boolean fixedWidth;
    /**
     * An index into tabsContainer; an index with no child simply draws no underline.
     */
    private int selected;
    private float indicatorOffset;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Makes the tab row at least as wide as this view.
        setFillViewport(true);
        // Without this, the scroll view would skip onDraw and the underline would never appear.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFFFF5A8C);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    /** Sets each tab's width; with fixed, every tab takes exactly that width. */
    public void setTabWidth(int width, boolean fixed) {
        this.tabWidth = width;
        this.fixedWidth = fixed;
    }

    public void addTab(int index, String title) {
        // The index is clamped: a negative index inserts at the front, and a too-large one appends
        // (with 2 titles, index 5 goes to position 2).
        titles.add(Math.max(0, Math.min(index, titles.size())), title);
    }

    public void refreshTabs() {
        // Each call rebuilds every tab from scratch, including its click listener.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelected(position);
                }
            });
            // A fixed width sets the exact width; a non-fixed width becomes a minimum width; with
            // no width, the tab wraps its text.
            int width = tabWidth > 0 && fixedWidth ? tabWidth : LayoutParams.WRAP_CONTENT;
            if (tabWidth > 0 && !fixedWidth) {
                tab.setMinWidth(tabWidth);
            }
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
        // Keeps the previous selection when it still exists, otherwise the last tab. With 3 titles
        // and selected 4 it picks 2; an empty list gives 0, which selectTab tolerates.
        selectTab(Math.min(selected, Math.max(0, titles.size() - 1)));
    }

    public void setOnSelectedCallBack(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /** Moves the underline part of the way (offset 0..1) from the tab at position to the next one. */
    public void setIndicatorOffset(int position, float offset) {
        // Text colour and bold stay on the tab last passed to selectTab; only the underline
        // follows this.
        selected = position;
        indicatorOffset = offset;
        invalidate();
    }

    public void selectTab(int position) {
        selected = position;
        indicatorOffset = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? selectedColor : normalColor);
            tab.getPaint().setFakeBoldText(i == position);
            tab.invalidate();
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab is centred. Example: left 400, tab width 100 and view width 300
            // give 400 - 100 = 300. Early tabs clamp at 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(selected);
        if (tab == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(selected + 1);
        // Interpolates both edges toward the next tab. Example: tab 0 spans 0 to 100, the next 100
        // to 220, offset 0.5, giving 50 to 160 and a centre of 105.
        if (next != null && indicatorOffset > 0) {
            left += (next.getLeft() - left) * indicatorOffset;
            right += (next.getRight() - right) * indicatorOffset;
        }
        float center = (left + right) / 2f;
        float half = 10 * density;
        canvas.drawRect(center - half, getHeight() - 3 * density, center + half, getHeight(), indicatorPaint);
    }
}
