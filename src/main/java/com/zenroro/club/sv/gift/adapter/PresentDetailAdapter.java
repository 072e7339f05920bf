/*
 * Builds list rows for exchange records using RechargeDetailAdapter's RecordRow. Each row shows
 * the record's message, its time and its coin amount. A recycled view is reused only when its tag
 * is a RecordRow; any other view is replaced by a newly built row. The list is kept by reference,
 * so it reflects later changes once the list view refreshes.
 */
package com.zenroro.club.sv.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenroro.club.sv.bean.http.PresentDetailResponse;
import com.zenroro.club.sv.ui.adapter.RechargeDetailAdapter;

import java.util.List;

/**
 * The user's exchange records (/account/convert_list): what was exchanged and when on the left,
 * the amount on the right.
 */
public class PresentDetailAdapter extends BaseAdapter {

    private final Context context;
    private final List<PresentDetailResponse.PresentDetail> presents;

    public PresentDetailAdapter(Context context, List<PresentDetailResponse.PresentDetail> presents) {
        this.context = context;
        this.presents = presents;
    }

    @Override
    public int getCount() {
        return presents.size();
    }

    @Override
    public Object getItem(int position) {
        return presents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they stay stable only while the list itself is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Testing the tag type keeps the cast from failing on a view the list recycled from a
        // different row shape.
        RechargeDetailAdapter.RecordRow row = convertView != null && convertView.getTag() instanceof RechargeDetailAdapter.RecordRow
                ? (RechargeDetailAdapter.RecordRow) convertView.getTag() : new RechargeDetailAdapter.RecordRow(context);
        PresentDetailResponse.PresentDetail present = presents.get(position);
        row.title.setText(present.getMsg());
        row.time.setText(present.getTimeline());
        row.amount.setText(present.getCoin());
        return row.root;
    }
}
