/*
 * Opens the viewed user's verification video in VideoAuthPlayActivity, passing its path as the
 * "path" extra. During an active live room session it first asks for confirmation in a dialog.
 * Only OK leaves the room and starts playback; cancel or a tap outside just closes the dialog.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.videoauth.activity.VideoAuthPlayActivity;
import com.zy.tianwo.chat.R;

class VideoAuthClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    VideoAuthClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (RoomSession.getInstance().isInRoom()) {
            final CustomAlertDialog dialog = new CustomAlertDialog(activity);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addTextContent("查看视频将切断直播，是否继续");

            dialog.setPositiveButton(activity.getResources().getString(R.string.btn_ok), (v)->{
                // The room is left before the player activity is launched, so the live session is
                // ended first.
                RoomSession.getInstance().leaveRoom(activity);
                Intent intent = new Intent(activity, VideoAuthPlayActivity.class);
                intent.putExtra("path", activity.userRoom.getVerfy_video());
                activity.startActivity(intent);
                dialog.dismiss();
            });

            dialog.setNegativeButton(activity.getResources().getString(R.string.btn_cancel), (v)->{
                dialog.dismiss();
            });

            dialog.show();
        } else {
            // Outside a room no prompt is shown and the video opens directly.
            Intent intent = new Intent(activity, VideoAuthPlayActivity.class);
            intent.putExtra("path", activity.userRoom.getVerfy_video());
            activity.startActivity(intent);
        }
    }
}
