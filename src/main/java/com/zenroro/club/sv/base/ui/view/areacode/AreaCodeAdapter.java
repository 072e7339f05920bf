/*
 * Builds the rows of the area code list in code rather than from a layout file. Each row is a 48
 * dp horizontal bar with the name taking the spare width and the dialling code at its end. The
 * holder keeps both text views, so binding only sets text and a click handler that passes the
 * bound item to the listener. getItem is a range-checked lookup used by the list's decorations.
 */
package com.zenroro.club.sv.base.ui.view.areacode;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of area codes: the name on the left, the dialling code on the right; a tap hands the row to
 * the listener.
 */
public class AreaCodeAdapter extends RecyclerView.Adapter<AreaCodeAdapter.AreaCodeHolder> {

    public interface OnAreaCodeClickListener {
        void onAreaSelected(AreaCodeItem item);
    }

    /**
     * The caller's list is held by reference, so changes to it show up only after the caller
     * notifies the adapter.
     */
    private final List<AreaCodeItem> items;
    private final OnAreaCodeClickListener listener;

    public AreaCodeAdapter(List<AreaCodeItem> items, OnAreaCodeClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Returns null for out-of-range positions, such as NO_POSITION (-1) during removals, instead
     * of throwing. The decorations depend on this.
     */
    public AreaCodeItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @NonNull
    @Override
    public AreaCodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        // Height is fixed at 48 dp; for example, density 3 gives 144 px per row.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (15 * density);
        // The right inset is twice the left, which leaves room beside the codes, for example for
        // an index bar drawn over the list.
        row.setPadding(pad, 0, pad * 2, 0);
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        name.setTextColor(0xFF333333);
        // Zero width with weight 1 gives the name all the space the code does not need, which
        // pushes the code to the right edge.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView code = new TextView(context);
        code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        code.setTextColor(0xFF999999);
        row.addView(code, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AreaCodeHolder(row, name, code);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaCodeHolder holder, int position) {
        AreaCodeItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.code.setText(item.getCode());
        // The lambda captures the item bound at this moment, and rebinding a recycled holder
        // replaces the listener. A null listener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAreaSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class AreaCodeHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        AreaCodeHolder(LinearLayout row, TextView name, TextView code) {
            super(row);
            this.name = name;
            this.code = code;
        }
    }
}
