/*
 * A ListView adapter for PushLiveListResponse items that shows each item's avatar and nickname. It
 * borrows BlackListAdapter.UserRows for the row layout, so both lists look the same.
 */
package com.zenroro.club.sv.friends.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.club.sv.bean.http.PushLiveListResponse;

import java.util.List;

/**
 * The hosts whose going live the user is told of (/pushsetting/livePushList): avatar and
 * nickname per row.
 */
public class BeginRemindAdapter extends BaseAdapter {

    private final List<PushLiveListResponse.Data.ListItem> items;
    private final Context context;

    public BeginRemindAdapter(List<PushLiveListResponse.Data.ListItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows and never calls getView.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a LinearLayout. getView depends on UserRows
        // putting the ImageView at child 0 and the TextView at child 1.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : BlackListAdapter.UserRows.create(context);
        PushLiveListResponse.Data.ListItem item = items.get(position);
        // Glide cancels any earlier load into the same ImageView, so a recycled row does not show
        // a stale avatar.
        Glide.with(context).load(item.getAppface()).circleCrop().into((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(item.getNickname());
        return row;
    }
}
