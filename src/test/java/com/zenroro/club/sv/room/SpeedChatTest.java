package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenroro.club.sv.home.activity.NewSpeedChatActivity;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SpeedChatTest extends LiveRoomBase {

    /** Job 24: the speed-chat cards list the hosts with a video show, play one, and swipe on to the next one's; each card shows its name, 私聊 and 状态 over its video. */
    @Test
    public void cardsPlayAndSwipe() {
        anchor("13800002401");
        anchor("13800002402");
        BACKEND.state().accountByPhone("13800002403");
        login("13800002404");
        NewSpeedChatActivity speed = start(NewSpeedChatActivity.class);
        VerticalViewPager pager = speed.findViewById(R.id.new_speed_chat_view_pager);
        View loading = speed.findViewById(R.id.new_speed_chat_view_loading);
        View root = speed.getWindow().getDecorView();
        assertTrue(runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 10000));
        for (int card = 0; card < 2; card++) {
            pager.setCurrentItem(card, false);
            assertTrue(runUntil(() -> {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return loading.getVisibility() == View.GONE;
            }, 10000));
            assertEquals(card, pager.getCurrentItem());
            View page = pager.findViewById(card);
            reachable(page.findViewById(R.id.new_speed_chat_item_nickname));
            reachable(page.findViewById(R.id.new_speed_chat_item_status));
        }
        // the card's 私聊 opens the chat with its host
        tap(pager.findViewById(1).findViewById(R.id.new_speed_chat_item_p2p));
        next(EasyChatActivity.class, 5000);
    }
}
