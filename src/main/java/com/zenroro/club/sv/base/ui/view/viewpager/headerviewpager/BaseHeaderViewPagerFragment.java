package com.zenroro.club.sv.base.ui.view.viewpager.headerviewpager;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A tab page under a HeaderViewPager: it names the view that scrolls its content, so that the
 * pager knows when that content stands at its top.
 */
public abstract class BaseHeaderViewPagerFragment extends Fragment {

    /** The view that scrolls this page's content; null while it has none. */
    public abstract View getContentView();
}
