package com.zenroro.club.sv.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zenroro.club.sv.settings.activity.SettingsActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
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

    /** Job 41 and 9: on a phone-sized screen the Me tab's verification badge shows its word, its 赚能量 row opens its page, its last row, settings, shows its title, scrolls into reach and opens the settings, whose log-out button shows its word. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void meTabRowsCanBeReachedAndShowTheirWords() {
        LoginManager.getInstance().getRegistInfo().setAge(25).setSex(1);
        android.content.Intent opened = login("13800004102");
        SpUtils.getInstance(app(), "file_settings").put("privacy_agreed", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        tap(home.findViewById(R.id.home_tab_my));
        assertTrue(runUntil(() -> home.findViewById(R.id.my_item_boy_settings) != null, 3000));
        View auth = home.findViewById(R.id.my_auth);
        reachable(auth);
        assertTrue(texts((View) auth.getParent()).contains("认证")); // the placeholder badge shows its word
        tap(home.findViewById(R.id.my_item_boy_task));
        BannerWebViewActivity energy = follow(BannerWebViewActivity.class, 3000);
        assertEquals("赚能量", ((TextView) energy.findViewById(R.id.top_title)).getText().toString());
        MyItemLayout settings = home.findViewById(R.id.my_item_boy_settings);
        assertTrue(texts(settings).contains(home.getString(R.string.my_settings)));
        tap(settings);
        SettingsActivity screen = follow(SettingsActivity.class, 3000);
        TextView logOut = screen.findViewById(R.id.settings_exit);
        assertEquals("退出登录", logOut.getText().toString());
        reachable(logOut);
    }
}
