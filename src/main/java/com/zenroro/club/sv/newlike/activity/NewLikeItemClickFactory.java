/*
 * Item-click factory for the related list. Each click redraws the whole activity list and then
 * records the clicked position in the activity's lastPosition, which onResume reads.
 */
package com.zenroro.club.sv.newlike.activity;

import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.common.utils.AppLogger;

 class NewLikeItemClickFactory extends ListTypeFactory {

    final NewLikeMyActivity activity;
    NewLikeItemClickFactory(NewLikeMyActivity activity){
        this.activity = activity;
    }
    @Override
    public void clickItem(int position) {
        if(activity.adapter!=null) {
            try {
                AppLogger.getInstance().log("mVoiceInfoLastPosition:" + activity.lastPosition);
                activity.adapter.notifyDataSetChanged();
                // This is stored after the redraw, so the log line above still shows the previous
                // position.
                activity.lastPosition = position;
            }catch (Exception e){
                AppLogger.getInstance().error(e);
            }
        }

    }

}
