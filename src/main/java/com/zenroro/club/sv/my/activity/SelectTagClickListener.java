/*
 * Opens MotionActivity for the tag group at index 4, passing its name and id, the user's gender
 * and the tag ids already chosen in that group. The result comes back under request code 9459.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;

class SelectTagClickListener implements View.OnClickListener {  //选择点击监听器

    final EditUserAlbumActivity activity;

    SelectTagClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MotionActivity.class);
        intent.putExtra("tagtitle", activity.tagGroups[4].getName());
        intent.putExtra("sex", activity.gender);
        intent.putExtra("tagid", activity.tagGroups[4].getId());
        intent.putStringArrayListExtra("SelectedtagId", activity.selectedTagIds[4]);
        activity.startActivityForResult(intent, 9459);
    }
}
