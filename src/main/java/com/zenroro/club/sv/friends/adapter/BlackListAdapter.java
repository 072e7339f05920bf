/*
 * A ListView adapter over a list of Friends that draws each entry as an avatar and a nickname.
 * Rows are built in code by the nested UserRows, which the other adapter in this package also
 * uses. getView reuses a recycled LinearLayout when there is one and otherwise builds a new row.
 */
package com.zenroro.club.sv.friends.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.club.sv.bean.Friends;

import java.util.List;

/**
 * The blacklist: one row per blocked user, with avatar and nickname. The screen removes users
 * through its long-press menu.
 */
public class BlackListAdapter extends BaseAdapter {

    private final List<Friends> friends;
    private final Context context;

    public BlackListAdapter(List<Friends> friends, Context context) {
        this.friends = friends;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse is decided only by the view's class, so any LinearLayout that is passed in must
        // have the ImageView and TextView children in UserRows order.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : UserRows.create(context);
        Friends friend = friends.get(position);
        Glide.with(context).load(friend.getAppface()).circleCrop().into((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(friend.getNickname());
        return row;
    }

    /** A row of an avatar and a name, for the user lists of this package. */
    static final class UserRows {
        /**
         * Private because UserRows only offers the static create method.
         */
        private UserRows() {
        }

        static LinearLayout create(Context context) {
            // Converts dp to pixels. At density 2.0, pad is 24px and the avatar side is 88px.
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            int size = (int) (44 * density);
            // The avatar must be child 0 and the name child 1, since both adapters find them by
            // index.
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // An opaque dark grey in ARGB.
            name.setTextColor(0xFF333333);
            name.setPadding(pad, 0, 0, 0);
            // A width of 0 with weight 1 makes the name take all the width left after the avatar.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return row;
        }
    }
}
