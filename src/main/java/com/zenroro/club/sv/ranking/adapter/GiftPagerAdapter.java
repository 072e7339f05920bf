/*
 * Splits a gift list into pages of PAGE_SIZE items and shows each page as a GridView inside a
 * ViewPager. The constructor computes the page count, slices the list and inflates one grid view
 * per page up front. instantiateItem then gives that page's grid a fresh GiftAdapter over its
 * slice, plus the shared click and long-click listeners. The page most recently made primary is
 * kept for getPrimaryItem.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenroro.club.sv.bean.GiftModel;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private List<GiftModel> gifts;
    public interface OnGiftClickListener {
        void onGiftClick(GiftModel gift);
    }
    /**
     * Read only during construction, so changing it later leaves an existing adapter's pages as
     * they were.
     */
    public static int PAGE_SIZE = 8;
    private int pageCount = 0;// 总页数
    private Context context;
    private View primaryView;
    private OnGiftClickListener listener;
    private ArrayList<View> pageViews = new ArrayList<View>();// 保存每页的view
    private List<ArrayList<GiftModel>> pages = new ArrayList<>();// 拆分成页

    public GiftPagerAdapter(Context context, List<GiftModel> gifts, OnGiftClickListener listener, AdapterView.OnItemLongClickListener itemLongClickListener) {
        super();
        this.context = context;
        this.gifts = gifts;
        this.listener = listener;
        this.itemLongClickListener = itemLongClickListener;
        if(gifts != null) {
            // Ceiling division: 17 gifts with PAGE_SIZE 8 give (17 + 7) / 8 = 3 pages holding 8, 8
            // and 1. A null list leaves pageCount at 0 with no pages.
            pageCount = (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            splitIntoPages(this.gifts);
        }
        createPages(pageCount);
    }

    /**
     * 创建多个页面
     */
    private void createPages(int pageCount) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(inflater.inflate(R.layout.gift_page_layout, null));
        }
    }

    /**
     * 将数据分成多页
     *
     * @param list 数据源
     */
    private void splitIntoPages(List<GiftModel> list) {
        int len = list.size();// 数据源中的总数
        for (int i = 0; i < len; i += PAGE_SIZE) {
            int endIndex;
            // The last page is cut at the end of the list, so it may hold fewer than PAGE_SIZE
            // items.
            if (i + PAGE_SIZE > len) {
                endIndex = len;
            } else {
                endIndex = i + PAGE_SIZE;
            }
            ArrayList<GiftModel> arrayList = new ArrayList<GiftModel>();
            for (int j = i; j < endIndex; j++) {
                arrayList.add(list.get(j));
            }
            pages.add(arrayList);
        }

    }

    @Override
    public int getCount() {
        // createPages inflates one view per slice, so this count matches pages.size().
        return pageViews.size();
    }

    public View getPrimaryItem() {
        return primaryView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged
        // and instantiate them again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page's key object is its view, because instantiateItem returns the view itself.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires the root of gift_page_layout to be a GridView.
        GridView gridView = (GridView) pageViews.get(position);
        gridView.setOnItemLongClickListener(itemLongClickListener);
        // A new GiftAdapter is created on each call, so the grid always shows this page's slice.
        gridView.setAdapter(new GiftAdapter(context, pages.get(position), listener));
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Remembers the shown page so getPrimaryItem can return it.
        this.primaryView = (View) object;
    }

}
