package com.zenroro.club.sv.my;

import static org.junit.Assert.assertTrue;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.my.activity.NewRankingListActivity;

import org.junit.Test;

import backend.BackendState;

public class RankingTest extends MeScreens {

    /** Job 55: the ranking lists the users that the backend ranks. */
    @Test
    public void rankingListsRankedUser() {
        LoginManager.getInstance().getRegistInfo().setAge(25).setSex(1); // a man: the goddess lists come first
        login("13800005501");
        BackendState.Account star = BACKEND.state().accountByPhone("13800005502");
        synchronized (BACKEND.state()) {
            star.nickname = "魅力之星";
            star.bean = 5000;
            star.sex = 2;
        }
        NewRankingListActivity screen = start(NewRankingListActivity.class);
        assertTrue(runUntil(() -> texts(screen.getWindow().getDecorView()).contains("魅力之星"), 8000));
    }
}
