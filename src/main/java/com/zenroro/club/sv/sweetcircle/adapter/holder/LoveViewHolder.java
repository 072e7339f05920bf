/*
 * Holds the avatar image and the text view of one "love" list row. They are found by id once, in
 * the constructor, so binding code can set them without repeated lookups.
 */
package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.tianwo.chat.R;

public class LoveViewHolder extends RecyclerView.ViewHolder {

    public ImageView photo;
    public TextView content;

    public LoveViewHolder(View itemView) {
        super(itemView);

        photo = itemView.findViewById(R.id.sweet_circle_list_item_love_photo);
        content = itemView.findViewById(R.id.sweet_circle_list_item_love_content);
    }
}
