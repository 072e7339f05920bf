package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.tianwo.chat.R;

/**
 * 类说明： 甜圈消息
 *
 */
public class SweetCircleMsgViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView nickname;
    public TextView time;
    public ImageView img;
    /**
     * This is a view found by id inside the item, not the RecyclerView; SweetCircleMsgAdapter sets
     * the user click listener on it.
     */
    public View parent;

    public SweetCircleMsgViewHolder(View itemView) {
        super(itemView);
        parent = itemView.findViewById(R.id.sweet_circle_msg_list_item_parent);

        photo = itemView.findViewById(R.id.sweet_circle_msg_list_item_photo);
        nickname = itemView.findViewById(R.id.sweet_circle_msg_list_item_nickname);
        time = itemView.findViewById(R.id.sweet_circle_msg_list_item_time);
        img = itemView.findViewById(R.id.sweet_circle_msg_list_item_img);
    }
}
