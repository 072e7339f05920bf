/*
 * Builds list rows in code for a user's gift records, one row per record in list order. getView
 * reuses a recycled row only when its tag is a Holder, and each Holder tags its own root;
 * otherwise it builds a new Holder. It then fills the avatar, the prefixed name, the gift with its
 * count, the time and the gift picture. The tab given at construction picks the name prefix for
 * every row. The list is kept by reference, so changes to it appear only once the list view
 * refreshes.
 */
package com.zenroro.club.sv.gift.adapter;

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
import com.zenroro.club.sv.bean.http.MyGiftResponse;
import com.zenroro.club.sv.settings.activity.MyGiftActivity;

import java.util.List;

/**
 * The gifts a user received (tab TAB_GET: "from" the sender) or sent (TAB_SEND: "to" the
 * receiver): the other user's avatar and name, the gift and count, and the time.
 */
public class MyGiftAdapter extends BaseAdapter {

    private final Context context;
    private final List<MyGiftResponse.MyGift> gifts;
    /**
     * MyGiftActivity.TAB_SEND selects the recipient prefix; any other value selects the sender
     * prefix.
     */
    private final int tab;

    public MyGiftAdapter(Context context, List<MyGiftResponse.MyGift> gifts, int tab) {
        this.context = context;
        this.gifts = gifts;
        this.tab = tab;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions stand in for ids, so an id names a different record once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view without a Holder tag is dropped and a fresh row is built, so reuse never
        // reads views of an unknown shape.
        Holder holder = convertView != null && convertView.getTag() instanceof Holder
                ? (Holder) convertView.getTag() : new Holder(context);
        MyGiftResponse.MyGift gift = gifts.get(position);
        // Glide binds each load to its ImageView, so a reused row's earlier pending load is
        // replaced instead of landing on the wrong record.
        Glide.with(context).load(gift.getAppface()).circleCrop().into(holder.avatar);
        holder.name.setText((tab == MyGiftActivity.TAB_SEND ? "送给 " : "来自 ") + gift.getNickname());
        // For example, gift name "Rose" with num 3 shows as "Rose x3".
        holder.detail.setText(gift.getGiftname() + " x" + gift.getNum());
        holder.time.setText(gift.getTimeline());
        Glide.with(context).load(gift.getGiftimg()).into(holder.giftImage);
        return holder.root;
    }

    static class Holder {
        final LinearLayout root;
        final ImageView avatar;
        final TextView name;
        final TextView detail;
        final TextView time;
        final ImageView giftImage;

        Holder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 12 dp to pixels and truncates: at density 2.0 this gives 24 px, at 1.5 it
            // gives 18 px.
            int pad = (int) (12 * density);
            root = new LinearLayout(context);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            avatar = new ImageView(context);
            int avatarSize = (int) (44 * density);
            root.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(0xFF333333);
            detail = new TextView(context);
            detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            detail.setTextColor(0xFFFF778B);
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(0xFF999999);
            texts.addView(name);
            texts.addView(detail);
            texts.addView(time);
            // A zero width with weight 1 lets the text column take all the space left between the
            // two 44 dp images.
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            giftImage = new ImageView(context);
            root.addView(giftImage, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            // getView's tag check depends on this tag; without it no row would ever be reused.
            root.setTag(this);
        }
    }
}
