package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.my.activity.FashionRankingListActivity;
import com.zenroro.club.sv.my.activity.NewRankingListActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RankingTest extends MeScreens {

    /** Job 55: the ranking lists the users that the backend ranks; its title strip's chosen tab reads on its ground. */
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
        TextView chosen = (TextView) ((ViewGroup) screen.findViewById(R.id.titleContent)).getChildAt(0);
        reachable(screen.findViewById(R.id.titleScrollView)); // its tabs' ids are their indexes, no resource ids
        assertTrue(chosen.isShown());
        int ground = ((ColorDrawable) screen.findViewById(R.id.titleScrollView).getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(chosen.getCurrentTextColor(), ground) > 4.5);
    }

    /** Job 55: the other ranking screen shows one tab strip, whose tabs switch the list. */
    @Test
    public void fashionRankingShowsOneTabStrip() {
        login("13800005503");
        FashionRankingListActivity screen = start(FashionRankingListActivity.class);
        ViewGroup strip = screen.findViewById(R.id.tablayout);
        assertEquals(View.GONE, screen.findViewById(R.id.tablayout1).getVisibility());
        ViewPager pager = screen.findViewById(R.id.merchant_view_pager);
        tap(((ViewGroup) strip.getChildAt(0)).getChildAt(1));
        assertTrue(runUntil(() -> pager.getCurrentItem() == 1, 3000));
    }
}
