/*
 * Fills one page of a gift grid, where each cell shows a gift's icon, name, price or count, and an
 * optional colored tag. GiftPagerAdapter creates one instance per page with that page's slice of
 * gifts and shares its click listener, which each cell reaches through a GiftClickListener. Cells
 * are reused through a GiftViewHolder tag. Items are either shop gifts, priced in coins with a
 * unit word, or backpack items showing an owned count, and the image URL is taken from whichever
 * of these types the item is.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.club.sv.bean.GiftModel;
import com.zenroro.club.sv.bean.http.BackpackGetResponse;
import com.zenroro.club.sv.bean.http.GetGiftListResponse;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter {

    private ArrayList<GiftModel> gifts;
    private Context context;
    /**
     * Package-private so GiftClickListener can read it; it may be null, and then clicks do
     * nothing.
     */
    GiftPagerAdapter.OnGiftClickListener listener;

    public GiftAdapter(Context context, ArrayList<GiftModel> gifts, GiftPagerAdapter.OnGiftClickListener listener) {
        this.context = context;
        this.gifts = gifts;
        this.listener = listener;
    }

    /**
     * A null list gives an empty grid instead of an exception.
     */
    public int getCount() {
        if (gifts != null) {
            return gifts.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return gifts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder = null;
        if (convertView == null) {
            holder = new GiftViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gift_grid_item, null);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.gift_icon);
            holder.price = (TextView) convertView.findViewById(R.id.gift_price);
            holder.name = (TextView) convertView.findViewById(R.id.gift_name);
            holder.tag = (TextView) convertView.findViewById(R.id.gift_tag);

            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        GiftModel model = gifts.get(position);
        // A new listener is made per bind and tied to this position's model, so a recycled cell
        // reports the right gift.
        convertView.setOnClickListener(new GiftClickListener(this, model));
        // A tag shows only when unit_name is non-empty and bg is 1 to 4. bg picks the background
        // and a contrasting text color (white for 1 and 4, black for 2 and 3), and any other bg
        // hides the tag.
        if (!TextUtils.isEmpty(model.getUnit_name())) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(model.getUnit_name());
            if (model.getBg() == 1) {
                holder.tag.setBackgroundResource(R.drawable.room_gift_tag1);
                holder.tag.setTextColor(Color.WHITE);
            } else if (model.getBg() == 2) {
                holder.tag.setBackgroundResource(R.drawable.room_gift_tag2);
                holder.tag.setTextColor(Color.BLACK);
            } else if (model.getBg() == 3) {
                holder.tag.setBackgroundResource(R.drawable.room_gift_tag3);
                holder.tag.setTextColor(Color.BLACK);
            }else if (model.getBg() == 4) {
                holder.tag.setBackgroundResource(R.drawable.room_gift_tag4);
                holder.tag.setTextColor(Color.WHITE);
            } else {
                holder.tag.setVisibility(View.GONE);
            }
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        holder.name.setText(model.getName());

        String url = null;
        if (model instanceof GetGiftListResponse.Gift) {
            GetGiftListResponse.Gift gift = (GetGiftListResponse.Gift) model;
            url = gift.getGiftUrl();
            // Gift id 999 shows a fixed label in a pink color in place of a price.
            if(gift.getGiftid() == 999) {
                holder.price.setText("吸粉神器");
                holder.price.setTextColor(context.getResources().getColor(R.color.color_ff156a));
            } else {
                // effect picks the unit word appended to the coin count; e.g. coin 10 with effect
                // 0 shows 10 followed by the first unit word.
                if (gift.getEffect() == 0) {
                    holder.price.setText(gift.getCoin() + "能量");
                } else if (gift.getEffect() == 1) {
                    holder.price.setText(gift.getCoin() + "学分");
                }
                // The color is reset to grey because a recycled cell may have shown the pink
                // label.
                holder.price.setTextColor(context.getResources().getColor(R.color.gray_99));

            }
        } else if (model instanceof BackpackGetResponse.BackpackGet) {
            BackpackGetResponse.BackpackGet gift = (BackpackGetResponse.BackpackGet) model;
            url = gift.getPic();
            // Backpack items show their owned count after a multiplication sign, e.g. ×3.
            holder.price.setText("×"+gift.getNum());
        }
        // When no URL was found, the icon keeps whatever controller it already had.
        if (url != null) {
            // Builds a Fresco controller that autoplays animated images. Passing the icon's
            // current controller lets Fresco reuse it, and the casts hold because
            // Fresco.newDraweeControllerBuilder returns a PipelineDraweeControllerBuilder.
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setAutoPlayAnimations(true);
            AbstractDraweeControllerBuilder uriController = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) controller).setUri(url);
            uriController.setOldController(holder.icon.getController());
            AbstractDraweeController controller1 = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) uriController).build();
            holder.icon.setController(controller1);
        }
        return convertView;
    }


    // Caching view metadata for GridView items.
    public final class GiftViewHolder {
        private TextView name;
        private SimpleDraweeView icon;
        private TextView price;
        private TextView tag;
    }
}
