/*
 * Toggles tag selection in MotionActivity's tag list by position: an id already in selectedTagIds
 * is removed and the tag's click flag cleared; otherwise the id is added and the flag set.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenroro.club.sv.bean.http.my.TagResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

class MotionTagItemClickListener implements AdapterView.OnItemClickListener {
    final MotionActivity activity;
    final List list;

    MotionTagItemClickListener(MotionActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView imageView = view.findViewById(R.id.selectedimg);//查找选中效果的图片模板
        // Ids are compared as strings, so selectedTagIds must hold the String form of each numeric
        // id, and list must be indexed in the same order as the positions the adapter reports.
        String tagID = String.valueOf(((TagResponse.Tags) list.get(position)).getId());//点击tag对应的tagID
        if (activity.selectedTagIds.contains(tagID)) {//之前已经选中过，则移除
            activity.selectedTagIds.remove(tagID);
            ((TagResponse.Tags) list.get(position)).setClick(false);
            activity.tagAdapter.notifyDataSetChanged();
        } else {//未选中

            // The limit is checked only when adding: with 10 tags selected, a new tag shows a
            // toast and nothing changes, but deselecting still works.
            if (activity.selectedTagIds.size() >= 10) {//所有标签超过限制个数
                CommonUtils.showToast(activity, "\u6700\u591a\u6dfb\u52a010\u4e2a\u6807\u7b7e");
                return;
            }

            activity.selectedTagIds.add(tagID);
            ((TagResponse.Tags) list.get(position)).setClick(true);
            activity.tagAdapter.notifyDataSetChanged();
        }
    }
}
