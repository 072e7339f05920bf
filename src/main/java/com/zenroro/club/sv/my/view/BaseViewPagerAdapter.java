package com.zenroro.club.sv.my.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * The base of the pager adapters that hand out page views: a page that leaves is taken out of its
 * container.
 */
public abstract class BaseViewPagerAdapter {

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
