package com.zenroro.club.sv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.zenroro.club.sv.room.LiveRoomBase;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RoomRankTest extends LiveRoomBase {

    /** Job 25: the room's ranking lists the viewer who gave the most in the room, under its worded tabs and back bar, and leads to last week's. */
    @Test
    public void roomRankingShowsTheGiver() {
        BackendState.Room room = liveRoom("13800002501");
        BackendState.Account giver = BACKEND.state().accountByPhone("13800002502");
        room.rank.put(giver.uid, 52);
        login("13800002503");
        Intent intent = new Intent(app(), UserGoldCouponActivity.class).putExtra("roomid", String.valueOf(room.roomid));
        UserGoldCouponActivity ranking = Robolectric.buildActivity(UserGoldCouponActivity.class, intent).setup().get();
        View root = ranking.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains(giver.nickname), 10000));
        assertTrue(texts(root).containsAll(List.of("返回", "周榜", "月榜", "总榜")));
        // my score is written in white: it stands on a dark ground
        assertTrue(((ColorDrawable) ranking.findViewById(R.id.myusercouponnumber).getBackground()).getColor() != 0xFFFFFFFF);
        reachable(ranking.findViewById(R.id.monthcoupon_text));
        // the week list's head, worded 上周榜, opens last week's ranking
        assertTrue(texts(root).contains("上周榜"));
        tap(ranking.findViewById(R.id.user_top_rank_user_layout));
        next(UserLastWeekRankActivity.class, 3000);
        tap(ranking.findViewById(R.id.top_back));
        assertTrue(ranking.isFinishing());
    }

    /** The own score panel shows on another's room ranking and last week's, not on the anchor's own. */
    @Test
    public void ownRoomRankingHasNoOwnScorePanel() {
        BackendState.Room room = liveRoom("13800002509");
        for (String phone : new String[] {"13800002509", "13800002510"}) {
            login(phone);
            int shown = phone.equals("13800002509") ? View.GONE : View.VISIBLE;
            Intent intent = new Intent().putExtra("roomid", String.valueOf(room.roomid));
            assertEquals(shown, Robolectric.buildActivity(UserGoldCouponActivity.class, intent).setup().get()
                    .findViewById(R.id.mycouponbottom).getVisibility());
            assertEquals(shown, Robolectric.buildActivity(UserLastWeekRankActivity.class, intent).setup().get()
                    .findViewById(R.id.mycouponbottom).getVisibility());
        }
    }

    /** Job 25: the fashion ranking shows one tab strip, over its list. */
    @Test
    public void fashionRankingShowsOneTabStrip() {
        BackendState.Room room = liveRoom("13800002507");
        login("13800002508");
        Intent intent = new Intent(app(), FashionUserGoldCouponActivity.class).putExtra("roomid", String.valueOf(room.roomid));
        View root = Robolectric.buildActivity(FashionUserGoldCouponActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("周榜"), 5000));
        assertEquals(1, texts(root).stream().filter("总榜"::equals).count());
    }

    /** Job 25: the contribution and star rankings open on their day lists, which name the top giver and the top earner. */
    @Test
    public void rankingScreensOpen() {
        BackendState.Account giver = BACKEND.state().accountByPhone("13800002504");
        giver.giftsSent.add(new java.util.HashMap<>(java.util.Map.of("coin", 90)));
        BackendState.Account star = BACKEND.state().accountByPhone("13800002505");
        star.bean = 90;
        login("13800002506");
        for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(UserConsumPtionActivity.class, UserConsumStarActivity.class)) {
            View root = Robolectric.buildActivity(type).setup().get().getWindow().getDecorView();
            String top = type == UserConsumPtionActivity.class ? giver.nickname : star.nickname;
            assertTrue(runUntil(() -> texts(root).containsAll(List.of(top, "返回")), 10000));
        }
    }
}
