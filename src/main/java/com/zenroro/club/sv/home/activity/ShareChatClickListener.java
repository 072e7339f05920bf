/*
 * Handles the share button. The first click hides the share hint on every tracked page holder and
 * clears that map. Each click then stores the current time in the settings file and opens the room
 * popup for the item's uid.
 */
package com.zenroro.club.sv.home.activity;

import android.view.View;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.utils.SpUtils;

import java.util.Date;
import java.util.Map;

class ShareChatClickListener implements View.OnClickListener {
    final NewSpeedChatActivity.SpeedChatPagerAdapter holder;
    final RecommendItem item;
    ShareChatClickListener(NewSpeedChatActivity.SpeedChatPagerAdapter h, RecommendItem t) {
        holder = h; item = t;
    }
    @Override
    public void onClick(View v) {
        if(holder.activity.showSharePoint){
            // Clearing the flag makes later clicks skip the hiding loop.
            holder.activity.showSharePoint=false;
            for(Map.Entry<Integer,NewSpeedChatActivity.ItemHolder> entry:holder.activity.holderMap.entrySet()){
                if(entry.getValue() != null && entry.getValue().sharePoint != null)
                    entry.getValue().sharePoint.setVisibility(View.GONE);
            }
            holder.activity.holderMap.clear();
        }
        SpUtils.getInstance(holder.activity, "file_settings")
                .put("new_speed_chat_share_point", (new Date()).getTime());
        holder.activity.showRoomPopup(""+item.getUid());
    }
}
