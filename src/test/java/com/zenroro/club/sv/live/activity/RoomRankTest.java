package com.zenroro.club.sv.live.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.room.LiveRoomBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendState;

public class RoomRankTest extends LiveRoomBase {

    /** Job 25: the room's ranking lists the viewer who gave the most in the room. */
    @Test
    public void roomRankingShowsTheGiver() {
        BackendState.Room room = liveRoom("13800002501");
        BackendState.Account giver = BACKEND.state().accountByPhone("13800002502");
        room.rank.put(giver.uid, 52);
        login("13800002503");
        Intent intent = new Intent(app(), UserGoldCouponActivity.class).putExtra("roomid", String.valueOf(room.roomid));
        UserGoldCouponActivity ranking = Robolectric.buildActivity(UserGoldCouponActivity.class, intent).setup().get();
        View root = ranking.getWindow().getDecorView();
        assertTrue(runUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return texts(root).contains(giver.nickname);
        }, 10000));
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
            assertTrue(runUntil(() -> {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return texts(root).contains(top);
            }, 10000));
        }
    }
}
