/*
 * Shows a three-tab screen whose ViewPager holds a FriendsFragment, a FollowFragment and a
 * FansFragment, in that order. selectTab keeps the tab text colours, the pager page and the
 * top-bar buttons in step. The top-right layout opens an ordering dialog, and the top-right text
 * starts a group send. Multi-select on the friends tab is marked by the left "cancel" text being
 * visible. It ends through exitMultiSelect, which is called from that text, from back, from
 * switching tabs and from a RESULT_OK activity result. onCreate must run initView, then initPager,
 * then selectTab, because selectTab reads tabViews and viewPager.
 */
package com.zenroro.club.sv.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.IMSendMultiResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.dialog2.FriendsOrderDialog;
import com.zenroro.club.sv.chat.p2p.FansFragment;
import com.zenroro.club.sv.chat.p2p.FollowFragment;
import com.zenroro.club.sv.message.fragment.friends.FriendsFragment;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowAndFansListActivity extends BaseActivity implements View.OnClickListener {


    private ImageView rightImage;
    /**
     * Index order matches tabViews, so tab i and page i stay paired. The adapter overwrites each
     * slot with the live fragment instance.
     */
    List<Fragment> fragments = new ArrayList();
    private ViewPager viewPager;
    int lineWidth;
    private TextView closeTab;
    private TextView followTab;
    private TextView fansTab;
    View lineView;
    private TextView rightTextView;
    private RelativeLayout rightLayout;
    TextView titleView;
    View backView;
    TextView leftTextView;
    FriendsOrderDialog menuDialog;
    private TextView[] tabViews = new TextView[3];
    /**
     * Starts at -1 so that the first selectTab call has no previous tab to grey out.
     */
    private int currentTab = -1;

    /**
     * The adapter and the page-change listener both read fragments, so the list is filled before
     * the adapter is set.
     */
    private void initPager() {
        this.fragments.add(new FriendsFragment());
        this.fragments.add(new FollowFragment());
        this.fragments.add(new FansFragment());
        this.viewPager.setAdapter(new FollowAndFansPagerAdapter(getSupportFragmentManager()));
        this.viewPager.setOnPageChangeListener(new FollowAndFansPageChangeListener(this));
    }

    /**
     * Returns true only if multi-select was active and has now been left. A false result lets
     * callers such as onBackPressed fall through to their default action. The cast of slot 0
     * relies on initPager putting a FriendsFragment first.
     */
    private boolean exitMultiSelect() {
        if (this.leftTextView.getVisibility() != View.VISIBLE || this.fragments.size() <= 0) {
            return false;
        }
        this.titleView.setText(getResources().getString(R.string.follow_and_contacts));
        this.backView.setVisibility(View.VISIBLE);
        this.leftTextView.setVisibility(View.GONE);
        ((FriendsFragment) this.fragments.get(0)).setMultiSelect(false, 0);
        return true;
    }

    private void sendMulti() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // Only the login parameters are sent; the reply goes to SendMultiMessageCallback.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/send_multi"), new RequestParams(params), new SendMultiMessageCallback(this, IMSendMultiResponse.class));
    }

    /**
     * Selecting the tab that is already current does nothing. The top-right controls show only on
     * tab 0, and the group-send text shows there only when the session score is 2. Moving to tab 1
     * or 2 hides both controls and leaves multi-select, so it cannot stay active on a hidden
     * friends page.
     */
    final void selectTab(int position) {
        if (position != this.currentTab) {
            if (this.currentTab >= 0) {
                tabViews[this.currentTab].setTextColor(this.getResources().getColor(R.color.color_grey_999999));
            }
            tabViews[position].setTextColor(this.getResources().getColor(R.color.black));
            this.currentTab = position;
            this.viewPager.setCurrentItem(position, true);
            if (position == 0) {
                if (SessionState.getInstance().getScore() == 2) {
                    this.rightTextView.setVisibility(View.VISIBLE);
                } else {
                    this.rightTextView.setVisibility(View.GONE);
                }
                this.rightLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.rightTextView.setVisibility(View.GONE);
            this.rightLayout.setVisibility(View.GONE);
            this.exitMultiSelect();
        }
    }

    private void initView() {
        this.titleView = findViewById(R.id.top_title);
        this.titleView.setText(this.getResources().getString(R.string.follow_and_contacts));
        this.backView = findViewById(R.id.top_back);
        this.backView.setOnClickListener(this);
        this.leftTextView = findViewById(R.id.top_left_text);
        this.leftTextView.setText("取消");
        this.leftTextView.setOnClickListener(this);
        this.rightTextView = findViewById(R.id.top_right_text);
        this.rightTextView.setText("群发");
        this.rightTextView.setOnClickListener(this);
        this.rightLayout = findViewById(R.id.top_right);
        this.rightLayout.setVisibility(View.VISIBLE);
        this.rightLayout.setOnClickListener(this);
        this.rightImage = (ImageView) findViewById(R.id.top_right_img);
        this.rightImage.setImageResource(R.drawable.order);
        this.viewPager = findViewById(R.id.follow_and_fans_match_list_vp);
        // A limit of 2 with three pages keeps every page in memory, which fits the adapter's empty
        // destroyItem.
        this.viewPager.setOffscreenPageLimit(2);
        this.lineView = findViewById(R.id.follow_and_fans_line_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.lineView.getLayoutParams();
        // The indicator width is derived from the default margin, for example 1080 / 9.0 = 120 px,
        // and is kept in lineWidth.
        layoutParams.width = (int) (DefaultSizes.defaultMargin / 9.0f);
        this.lineWidth = layoutParams.width;
        this.fansTab = findViewById(R.id.tab_fans);
        this.followTab = findViewById(R.id.tab_follow);
        this.closeTab = findViewById(R.id.tab_close);
        this.closeTab.setOnClickListener(this);
        this.fansTab.setOnClickListener(this);
        this.followTab.setOnClickListener(this);
        // tabViews index 0 is the close tab, 1 is follow and 2 is fans, matching the order of the
        // fragments.
        this.tabViews[0] = this.closeTab;
        this.tabViews[1] = this.followTab;
        this.tabViews[2] = this.fansTab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancel, keeps multi-select as it is.
        if (resultCode == RESULT_OK) {
            this.exitMultiSelect();
        }
    }

    @Override
    public void onBackPressed() {
        // On tab 0 with multi-select active, back only leaves multi-select; in every other case it
        // closes the screen.
        if (this.currentTab != 0 || !this.exitMultiSelect()) {
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab click goes through selectTab, so clicking the current tab is a no-op.
        switch (view.getId()) {
            case R.id.tab_close:
                selectTab(0);
                break;
            case R.id.top_back:
                this.finish();
                break;
            case R.id.tab_follow:
                selectTab(1);
                break;
            case R.id.tab_fans:
                selectTab(2);
                break;
            case R.id.top_left_text:
                exitMultiSelect();
                break;
            case R.id.top_right:
                // The dialog is built once and reused on later clicks, keeping its listener.
                if (this.menuDialog == null) {
                    this.menuDialog = new FriendsOrderDialog(this);
                    this.menuDialog.setOnOrderSelectedListener(new FollowListDialogCallback(this));
                }
                this.menuDialog.show();
                break;
            case R.id.top_right_text:
                sendMulti();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_follow_and_fans_list);
        String fans = this.getIntent().getStringExtra("fans");
        this.initView();
        this.initPager();
        if (!TextUtils.isEmpty(fans)) {
            // The extra "1" opens tab 0, "2" opens tab 1 and "3" opens tab 2. A missing, empty or
            // any other value falls back to tab 0.
            if ("1".equals(fans)) {
                this.selectTab(0);
            } else if ("2".equals(fans)) {
                this.selectTab(1);
            } else if ("3".equals(fans)) {
                this.selectTab(2);
            } else {
                this.selectTab(0);
            }
        } else {
            this.selectTab(0);
        }
    }

    /**
     * Serves pages straight from the activity's fragments list.
     */
    class FollowAndFansPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        FollowAndFansPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return FollowAndFansListActivity.this.fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return FollowAndFansListActivity.this.fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may hand back a restored fragment rather than the one created in
            // initPager. Writing it back keeps fragments.get(i) pointing at the instance that is
            // actually shown, which exitMultiSelect depends on.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            FollowAndFansListActivity.this.fragments.set(position, fragment);
            return fragment;
        }

        // Pages are kept alive; nothing is destroyed here.
        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object o) {
        }
    }
}
