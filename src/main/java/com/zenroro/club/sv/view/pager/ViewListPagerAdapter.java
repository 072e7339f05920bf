/*
 * PagerAdapter over a list of views built in advance, where page n is views.get(n).
 * instantiateItem adds that view to the container and returns the view itself as the page key, so
 * isViewFromObject is an identity check. destroyItem removes the same view again.
 */
package com.zenroro.club.sv.view.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter
{
    /**
     * Held by reference; changes to the list take effect only after notifyDataSetChanged.
     */
    private ArrayList<View> views;

    public ViewListPagerAdapter(ArrayList<View> views)
    {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(this.views.get(position));
    }

    @Override
    public int getCount()
    {
        return this.views.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // The superclass returns POSITION_UNCHANGED, so a data-set change never moves or removes
        // pages already built.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView(this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
