// Stand-in for VerticalViewPager (fr.castorflex.android.verticalviewpager): a ViewPager that lays its pages out and swipes between them vertically.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    private PageTransformer userTransformer;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setPageTransformer(false, this::transformVertical);
    }

    /** Moves each page from its horizontal slot into a vertical one, then applies the app's transformer. */
    private void transformVertical(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
        if (userTransformer != null) {
            userTransformer.transformPage(page, position);
        }
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        userTransformer = transformer;
        super.setPageTransformer(reverseDrawingOrder, this::transformVertical);
    }

    /** Swaps the axes so that a vertical drag drives the horizontal pager underneath. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        ev.setLocation(x, y);
        return intercepted;
    }

    /**
     * Before it takes a drag, ViewPager asks the views under the finger whether they can scroll along it: the drag
     * is vertical here, so they are asked about vertical scrolling, at the finger's place on the screen.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dy, int x, int y) {
        if (v == this && getWidth() > 0 && getHeight() > 0) {
            int swappedX = x;
            x = (int) ((float) y / getHeight() * getWidth());
            y = (int) ((float) swappedX / getWidth() * getHeight());
        }
        return super.canScroll(v, false, dy, x, y) || checkV && v.canScrollVertically(-dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
