/*
 * Shows banner pages in a ViewPager, with each page's view made by a caller-supplied factory from
 * a copied data list. setDataList installs a fresh adapter over the new data. start schedules a
 * self-repeating task on the view's message queue that turns to the next page every three seconds,
 * wrapping to the first, and stop or detaching removes it. The adapter reports no pages until a
 * factory is set, so the factory should be given before the data.
 */
package com.zenroro.club.sv.base.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of banner pages built by a factory from a data list; once started it turns to the next
 * page every few seconds, and wraps round after the last one.
 */
public class BannerView extends FrameLayout {

    public interface BannerViewFactory<T> {
        View create(T item, int position, ViewGroup container);
    }

    /**
     * Time between automatic page turns, in milliseconds.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager viewPager;
    /**
     * A copy owned by this view; later changes to the caller's list are not seen.
     */
    private final List<Object> dataList = new ArrayList<>();
    private BannerViewFactory<Object> viewFactory;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the task neither turns nor reposts, so cycling stops until
            // start is called again.
            if (dataList.size() > 1) {
                // Wraps round: with 3 pages, page 2 goes to (2 + 1) % 3 = 0, animated back across
                // the pages.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % dataList.size(), true);
                // Reposting from inside the task keeps the cycle going until removeCallbacks
                // cancels it.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager fills the frame until setViewPagerLayoutParams resizes it.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setViewPagerLayoutParams(int width, int height) {
        // The size may be given in pixels or as MATCH_PARENT or WRAP_CONTENT, and the pager stays
        // centred in the frame.
        LayoutParams params = new LayoutParams(width, height, Gravity.CENTER);
        viewPager.setLayoutParams(params);
    }

    @SuppressWarnings("unchecked")
    public void setViewFactory(BannerViewFactory<?> factory) {
        // The cast is unchecked, so the factory must accept the element type of the data list, or
        // create fails with a ClassCastException.
        this.viewFactory = (BannerViewFactory<Object>) factory;
    }

    public void setDataList(List<?> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // A new adapter makes the pager drop its old pages and rebuild them from the new list.
        viewPager.setAdapter(new BannerAdapter());
    }

    public void start() {
        // Removing any pending task first keeps repeated start calls from running two turning
        // loops.
        stop();
        postDelayed(turnTask, INTERVAL);
    }

    public void stop() {
        removeCallbacks(turnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted task so it does not keep cycling a detached view.
        stop();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reports zero pages while no factory is set, so instantiateItem never calls a null
            // factory.
            return viewFactory == null ? 0 : dataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = viewFactory.create(dataList.get(position), position, container);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
