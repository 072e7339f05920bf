/*
 * Routes a received message list to one of the activity's display paths by type. Type 1 appends
 * rich chat text, type 2 plays a gift win animation, and types 3 and 4 show a system marquee with
 * different backgrounds. Other types do nothing, and a null list drops the message whatever its
 * type.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.session.SessionState;
import com.zy.tianwo.chat.R;

import java.util.List;

class MessageDispatchTask implements Runnable {
    final RoomBaseNewActivity activity;
    final List list;
    final int type;
    final String text;
    final String userId;
    final String content;
    final String extra;

    MessageDispatchTask(RoomBaseNewActivity activity, List list, int type, String text, String userId, String content, String extra) {
        this.activity = activity;
        this.list = list;
        this.type = type;
        this.text = text;
        this.userId = userId;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (this.list != null) {
            // str stays null unless roomType is 1, so the text reaches the display only in that
            // room type.
            String str = null;
            if (type == 1) {
                if (activity.roomType == 1) {
                    str = this.text;
                }
                // Type 1 messages sent by the current user are skipped. The uid is turned into a
                // string so it can be compared with userId.
                if (userId != null && userId.equals("" + SessionState.getInstance().getUid())) {
                    return;
                }
                activity.appendRichMessages(str, this.content, this.list);
            } else if (type == 2) {
                activity.roomPanel.showGiftWinAnim(2, this.list, this.extra, this.content, this.userId);
            } else {
                if (type == 3) {
                    // The user's own type 3 messages are skipped only while the panel reports the
                    // room layer; at other times they still show.
                    if (activity.roomPanel.isRoomLayer() && userId != null && userId.equals("" + SessionState.getInstance().getUid())) {
                        return;
                    }
                    if (activity.roomType == 1) {
                        str = this.text;
                    }
                    activity.showSystemMarquee(R.drawable.room_marquee_zi_bg, str, this.list);
                } else if (type == 4) {
                    if (activity.roomType == 1) {
                        str = this.text;
                    }
                    activity.showSystemMarquee(R.drawable.room_marquee_fen_bg, str, this.list);
                }
            }
        }
    }
}
