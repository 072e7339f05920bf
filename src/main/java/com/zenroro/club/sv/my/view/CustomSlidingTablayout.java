/*
 * setViewPager builds one equal-width tab per title and hooks a page listener to the pager.
 * onPageScrolled stores the position and offset, scrolls the strip and redraws, so onDraw can
 * slide the line. onPageSelected restyles the titles, and the tab of the pager's current item is
 * styled at once.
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

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a view pager: the current tab is bold and underlined, the line follows
 * the pager as it scrolls, and a tap on a title turns the pager to that page.
 */
public class CustomSlidingTablayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int indicatorWidth;
    private ViewPager viewPager;
    private int currentPosition;
    private float positionOffset;

    public CustomSlidingTablayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the tab row to the view's width when the titles are
        // narrower, so the weights share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw runs, since the indicator line is painted there.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 the line is 9 px high and 48 px wide.
        indicatorHeight = (int) (3 * density);
        indicatorWidth = (int) (16 * density);
        indicatorPaint.setColor(0xFFFF5A8C);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        // Old tabs are dropped so the row holds exactly the given titles.
        tabsContainer.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            final int position = i;
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                currentPosition = position;
                positionOffset = offset;
                scrollToTab(position, offset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }
        });
        // Styles the current page's tab straight away, because onPageSelected fires only on a
        // later change.
        currentPosition = viewPager.getCurrentItem();
        updateTabStyles(currentPosition);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? 0xFF333333 : 0xFF999999);
            // Fake bold draws the selected title heavier without changing its typeface; invalidate
            // redraws it.
            tab.getPaint().setFakeBoldText(i == selected);
            tab.invalidate();
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab, moved on by offset times its width, in the view: left 200, width 100,
        // offset 0.5 and view width 400 give 200 + 50 - 150 = 100; negative targets are held at 0.
        int target = tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas here is in scrolled content coordinates, so the tabs' getLeft values can be
        // used directly.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Between pages the line's centre slides by the scroll offset: centres 60 and 180 at
        // offset 0.25 give 90. The last tab has no next tab, so the line stays on it.
        if (next != null && positionOffset > 0) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * positionOffset;
        }
        // The line sits on the bottom edge, indicatorHeight tall and indicatorWidth wide around
        // the centre.
        float bottom = getHeight();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom, indicatorPaint);
    }
}
