/*
 * Feeds a list view from recharge records, building each row in code rather than from a layout
 * file. getView reuses a recycled view when its tag holds a RecordRow; otherwise it builds a new
 * row. It then fills the title, time and amount from the record at that position.
 */
package com.zenroro.club.sv.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.recharge.RechargeDetailResponse;

import java.util.List;

/**
 * The user's recharge records: what was paid and when on the left, the coins gained on the right.
 */
public class RechargeDetailAdapter extends BaseAdapter {

    private final Context context;
    private final List<RechargeDetailResponse.RechargeDetail> details;

    public RechargeDetailAdapter(Context context, List<RechargeDetailResponse.RechargeDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        // getCount, getItem and getView all read the list directly, so the list must not be null.
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a LinearLayout whose tag is a RecordRow; any
        // other view is replaced by a fresh row.
        RecordRow row = convertView instanceof LinearLayout && convertView.getTag() instanceof RecordRow
                ? (RecordRow) convertView.getTag() : new RecordRow(context);
        RechargeDetailResponse.RechargeDetail detail = details.get(position);
        // Price 6 and coin 60 give the texts 充值6元 and +60能量.
        row.title.setText("充值" + detail.getPrice() + "元");
        row.time.setText(detail.getTimeline());
        row.amount.setText("+" + detail.getCoin() + "能量");
        return row.root;
    }

    /** A record row: title and time stacked on the left, amount on the right. */
    public static class RecordRow {
        public final LinearLayout root;
        public final TextView title;
        public final TextView time;
        public final TextView amount;

        public RecordRow(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // 15 dp in pixels: at density 2 that is 30 px on each side and 30*2/3 = 20 px above
            // and below.
            int pad = (int) (15 * density);
            root = new LinearLayout(context);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(0xFF333333);
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(0xFF999999);
            texts.addView(title);
            texts.addView(time);
            // Width 0 with weight 1 lets the text column take all the space the amount leaves,
            // which pushes the amount to the right edge.
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            amount = new TextView(context);
            amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            amount.setTextColor(0xFFFF778B);
            root.addView(amount);
            // The tag is how getView finds this row again when its root view comes back for reuse.
            root.setTag(this);
        }
    }
}
