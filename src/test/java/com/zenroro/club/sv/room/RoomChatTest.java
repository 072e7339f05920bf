/*
 * Drives the live-room player as a viewer through the chat input. An empty send is refused with a
 * toast. A text send lands both in the backend room's messages and in the on-screen chat list. A
 * barrage send is stored with type barrage and charges the viewer. The input popup's content view
 * is taken once and reused for the barrage after the input is reopened.
 */
package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;

import backend.BackendState;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RoomChatTest extends LiveRoomBase {

    /** Job 13: empty text is refused; a chat line shows in the room's chat list beside the system line; a paid barrage reaches the room. */
    @Test
    public void chatAndBarrage() {
        BackendState.Room room = liveRoom("13800001301");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001302");
        // The viewer starts with ten coins and the last check expects nine, so one barrage costs
        // exactly one coin.
        viewer.coin = 10;
        RoomPlayerNewActivity player = watch("13800001302", room);
        // Waits until the backend lists the viewer in the room, so every send below comes from a
        // viewer who has joined.
        assertTrue(runUntil(() -> room.viewers.contains(viewer.uid), 10000));

        tap(player.findViewById(R.id.live_bottom_msg_input));
        View input = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Sending with the field still empty must give the toast checked next and add nothing,
        // which is why the following count expects exactly one message.
        tap(input.findViewById(R.id.live_conversation_send_btn));
        assertEquals("消息内容不能为空", toast());

        ((EditText) input.findViewById(R.id.live_conversation_send_input)).setText("你好");
        tap(input.findViewById(R.id.live_conversation_send_btn));
        assertTrue(runUntil(() -> room.messages.size() == 1, 10000));
        assertEquals("你好", room.messages.get(0).get("msg"));
        // the room's chat list shows the system line and the viewer's own line
        View list = player.findViewById(R.id.room_msg_list_view);
        // The system line is built from two string resources joined by ": ". The viewer's line
        // only has to end with the nickname, ": " and the text, so any prefix is allowed. The
        // height check makes sure the list has been laid out before its texts are read.
        assertTrue(runUntil(() -> list.getHeight() > 0 && texts(list).contains(player.getString(R.string.room_system_title) + ": "
                + player.getString(R.string.room_system_msg)) && texts(list).stream().anyMatch(t -> t.endsWith(viewer.nickname + ": 你好")), 10000));

        // Reopens the input, since the popup's content view kept above is used again for the
        // barrage.
        tap(player.findViewById(R.id.live_bottom_msg_input));
        // The danmu icon switches the same input into barrage mode before the text is set, which
        // is what makes the second message a barrage.
        tap(input.findViewById(R.id.live_danmu_ico));
        ((EditText) input.findViewById(R.id.live_conversation_send_input)).setText("弹幕来了");
        tap(input.findViewById(R.id.live_conversation_send_btn));
        assertTrue(runUntil(() -> room.messages.size() == 2, 10000));
        assertEquals("barrage", room.messages.get(1).get("type"));
        assertEquals(9, viewer.coin);
    }
}
