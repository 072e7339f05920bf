/*
 * Opens MotionActivity to pick tags for the tag group at index 5, passing that group's name and
 * id, the user's gender and the ids already chosen for that group.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;

class EditAlbumTagClickListener implements View.OnClickListener {
    final EditUserAlbumActivity activity;

    EditAlbumTagClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MotionActivity.class);
        intent.putExtra("tagtitle", activity.tagGroups[5].getName());
        intent.putExtra("sex", activity.gender);
        intent.putExtra("tagid", activity.tagGroups[5].getId());
        intent.putStringArrayListExtra("SelectedtagId", activity.selectedTagIds[5]);
        // MotionActivity's answer returns through onActivityResult under request code 9459.
        activity.startActivityForResult(intent, 9459);
    }
}
