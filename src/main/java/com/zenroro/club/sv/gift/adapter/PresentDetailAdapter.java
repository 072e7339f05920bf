package com.zenroro.club.sv.gift.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.PresentDetailResponse;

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (15 * density);
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView msg = new TextView(context);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            msg.setTextColor(0xFF333333);
            TextView time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(0xFF999999);
            texts.addView(msg);
            texts.addView(time);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView coin = new TextView(context);
            coin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            coin.setTextColor(0xFFFF778B);
            row.addView(coin);
        }
        PresentDetailResponse.PresentDetail present = presents.get(position);
        LinearLayout texts = (LinearLayout) row.getChildAt(0);
        ((TextView) texts.getChildAt(0)).setText(present.getMsg());
        ((TextView) texts.getChildAt(1)).setText(present.getTimeline());
        ((TextView) row.getChildAt(1)).setText(present.getCoin());
        return row;
    }
}
