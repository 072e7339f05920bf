package com.zenroro.club.sv.userinfo;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendState;

public class MyFragmentTest extends AppTest {

    /** Job 41: the Me tab shows my profile and my wallet as the backend holds them. */
    @Test
    public void meTabShowsProfileAndWallet() {
        LoginManager.getInstance().getRegistInfo().setAge(25).setSex(1); // a man, as chosen on LoginActivity
        login("13800004101");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004101");
        synchronized (BACKEND.state()) {
            me.nickname = "我自己";
            me.coin = 321;
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyFragment tab = MyFragment.newInstance();
        tab.setUserVisibleHint(true); // as the tab host shows it
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TextView name = host.findViewById(R.id.my_nickname);
        assertTrue(runUntil(() -> "我自己".equals(name.getText().toString()), 5000));
        TextView coins = host.findViewById(R.id.my_item_boy_wallet_energy);
        assertTrue(runUntil(() -> "321".equals(coins.getText().toString()), 5000));
    }
}
