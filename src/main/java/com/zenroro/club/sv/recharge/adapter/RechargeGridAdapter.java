/*
 * Builds each grid cell in code as a vertical LinearLayout of three TextViews (coins, price, mark)
 * and reuses any LinearLayout passed back as convertView. Each bind resets only the texts, the
 * mark's visibility and the background. The list is held by reference, and selection comes from
 * each RechargeRebate's isSelect flag. So the caller changes the outline by flipping those flags
 * and asking the grid to redraw.
 */
package com.zenroro.club.sv.recharge.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.RechargeRebate;

import java.util.List;

/**
 * The recharge amounts as grid cells: the coins that a price buys (price times the rate), the
 * price in yuan, and the bonus or first-recharge mark; the selected cell is outlined.
 */
public class RechargeGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<RechargeRebate> rebates;
    /**
     * Defaults to 10 until setRate is called.
     */
    private int rate = 10;

    /** type names the screen (0: the recharge page); the cells look the same for each. */
    public RechargeGridAdapter(Context context, int type, List<RechargeRebate> rebates) {
        this.context = context;
        this.rebates = rebates;
    }

    /** Coins per yuan. */
    public void setRate(int rate) {
        // Only cells bound afterwards use the new rate. Cells already on screen keep their old
        // coin totals until the grid redraws them.
        this.rate = rate;
    }

    @Override
    public int getCount() {
        return rebates.size();
    }

    @Override
    public Object getItem(int position) {
        return rebates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow places in the list rather than particular
        // rebates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell;
        // Any LinearLayout handed back is taken to be a cell built below, because children 0 to 2
        // are cast to TextView.
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            // Each cell is a fixed 76 dp tall, which is 228 px at density 3.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (76 * density)));
            for (int i = 0; i < 3; i++) {
                TextView line = new TextView(context);
                line.setGravity(Gravity.CENTER);
                cell.addView(line);
            }
            TextView coins = (TextView) cell.getChildAt(0);
            coins.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            coins.setTextColor(0xFF333333);
            TextView price = (TextView) cell.getChildAt(1);
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            price.setTextColor(0xFF999999);
            TextView mark = (TextView) cell.getChildAt(2);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mark.setTextColor(0xFFFF5A8C);
        }
        // Coins are price times rate: a price of 6 at the default rate of 10 shows 60能量, and the
        // second line shows ¥6.
        RechargeRebate rebate = rebates.get(position);
        ((TextView) cell.getChildAt(0)).setText(rebate.getPrice() * rate + "能量");
        ((TextView) cell.getChildAt(1)).setText("¥" + rebate.getPrice());
        TextView mark = (TextView) cell.getChildAt(2);
        // The first-recharge mark wins over the plain bonus. A rebate of 0 with no first-pay flag
        // hides the mark, which also clears a mark left on a reused cell.
        if (rebate.isFirst_pay()) {
            mark.setText("首充送" + rebate.getRebate() + "%");
            mark.setVisibility(View.VISIBLE);
        } else if (rebate.getRebate() > 0) {
            mark.setText("送" + rebate.getRebate() + "%");
            mark.setVisibility(View.VISIBLE);
        } else {
            mark.setVisibility(View.GONE);
        }
        // A new drawable is made on every bind. The stroke is at least 1 px, so at density 0.75 it
        // is still 1 px. Unselected cells stroke in their fill color, so they show no border but
        // keep the same size as the selected cell.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(6 * density);
        background.setColor(rebate.isSelect() ? 0xFFFFF0F4 : 0xFFF5F5F5);
        background.setStroke((int) Math.max(1, density), rebate.isSelect() ? 0xFFFF5A8C : 0xFFF5F5F5);
        cell.setBackground(background);
        return cell;
    }
}
