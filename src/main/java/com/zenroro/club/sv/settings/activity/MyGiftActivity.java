/*
 * Shows received and sent gifts as two pages of a ViewPager, with two tab labels above them.
 * onCreate must run initView before setLineWidth and bindListeners, because both use views found
 * there. Tab clicks go through selectTab, which moves the pager and recolours the labels; page
 * swipes go to MyGiftPageListener. The fragments list is filled once in initView and read by the
 * inner adapter, so its order makes page 0 the received gifts and page 1 the sent gifts.
 */
package com.zenroro.club.sv.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.gift.list.GiftReceivedFragment;
import com.zenroro.club.sv.gift.list.GiftSentFragment;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

public class MyGiftActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TAB_GET and TAB_SEND hold 1 and 2, while selectTab takes the 0-based page indexes 0 and 1.
     */
    public static int TAB_GET = 1;
    public static int TAB_SEND = 2;
    View lineView;
    int lineWidth;
    private ViewPager viewPager;
    private TextView titleView;
    private RelativeLayout backView;
    private TextView getTab;
    private TextView sendTab;
    /**
     * Starts at 0 to match the pager's first page, so selecting tab 0 right after start does
     * nothing.
     */
    private int currentIndex = 0;
    private List<Fragment> fragments = new ArrayList();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_gift_get:
                this.selectTab(0);
                break;
            case R.id.my_gift_send:
                this.selectTab(1);
                break;
            case R.id.top_back:
                // Returns RESULT_OK with an empty Intent, so a caller waiting for a result sees
                // success but gets no extras.
                this.setResult(Activity.RESULT_OK, new Intent());
                this.finish();
                break;
        }
    }

    private void bindListeners() {
        this.getTab.setOnClickListener(this);
        this.sendTab.setOnClickListener(this);
        this.backView.setOnClickListener(this);
    }

    /**
     * Does nothing when index equals the current one. Otherwise it sets the pager page, colours
     * the chosen label black and colours the other gray. An index other than 0 or 1 still moves
     * the pager but leaves both colours unchanged.
     */
    final void selectTab(int index) {
        if (this.currentIndex != index) {
            this.currentIndex = index;
            this.viewPager.setCurrentItem(this.currentIndex);
            if (this.currentIndex == 0) {
                this.getTab.setTextColor(this.getResources().getColor(R.color.black));
                this.sendTab.setTextColor(this.getResources().getColor(R.color.gray_99));
            } else if (this.currentIndex == 1) {
                this.sendTab.setTextColor(this.getResources().getColor(R.color.black));
                this.getTab.setTextColor(this.getResources().getColor(R.color.gray_99));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift_layout);
        this.initView();
        this.setLineWidth();
        this.bindListeners();
    }

    private void setLineWidth() {
        RelativeLayout.LayoutParams lineViewParams = (RelativeLayout.LayoutParams) this.lineView.getLayoutParams();
        // The indicator width is a fifth of the default margin, truncated to an int; for example,
        // a margin of 48 gives 9.6, stored as 9.
        lineViewParams.width = (int) (DefaultSizes.defaultMargin / 5.0F);
        this.lineWidth = lineViewParams.width;
    }

    public void initView() {
        this.backView = (RelativeLayout) this.findViewById(R.id.top_back);
        this.titleView = (TextView) this.findViewById(R.id.top_title);
        this.titleView.setText(getString(R.string.my_gift));
        this.lineView = this.findViewById(R.id.my_gift_line_view);
        this.getTab = (TextView) this.findViewById(R.id.my_gift_get);
        this.sendTab = (TextView) this.findViewById(R.id.my_gift_send);
        this.viewPager = (ViewPager) this.findViewById(R.id.my_gift_list_viewpager);
        GiftReceivedFragment giftReceivedFragment = new GiftReceivedFragment();
        GiftSentFragment giftSentFragment = new GiftSentFragment();
        this.fragments.add(giftReceivedFragment);
        this.fragments.add(giftSentFragment);
        // The adapter reads the fragments list on every call, so both fragments must be added
        // before this line.
        this.viewPager.setAdapter(new MyGiftActivity.GiftPagerAdapter(this.getSupportFragmentManager()));
        // Page swipes are reported to MyGiftPageListener, which is given this activity.
        this.viewPager.setOnPageChangeListener(new MyGiftPageListener(this));
    }

    /**
     * Count and items come straight from the activity's fragments list, so a list index is the
     * page index.
     */
    class GiftPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public GiftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return MyGiftActivity.this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return MyGiftActivity.this.fragments.get(position);
        }
    }
}
