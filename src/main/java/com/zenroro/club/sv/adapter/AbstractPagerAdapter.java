/*
 * Pager adapter base that adds an abstract per-position page width and turns destroyItem into a
 * no-op unless a subclass overrides it.
 */
package com.zenroro.club.sv.adapter;

import android.view.ViewGroup;

import com.zenroro.club.sv.my.view.BaseViewPagerAdapter;

public abstract class AbstractPagerAdapter extends BaseViewPagerAdapter {

    public abstract int getPageWidth(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
