/*
 * Hosts four swipeable home tabs (live hall, follow, nearby and new users) in a ViewPager, with a
 * text label and an underline for each tab. The order of the first two tabs depends on the group
 * app variant, so the fragment list, the tab view arrays and every hard-coded index must agree:
 * hall is 0 and follow is 1 in the group variant, and the reverse otherwise. selectTab recolors
 * the labels, moves the pager and records currentTab, and clicks, the hall fragment's listener and
 * the permission callback send tab changes through it. The first time this fragment becomes
 * visible, it starts the hall's banner and live list loads.
 */
package com.zenroro.club.sv.live.hall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.zenroro.club.sv.anchor.AnchorLiveHelper;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.my.activity.FashionRankingListActivity;
import com.zenroro.club.sv.my.activity.NewRankingListActivity;
import com.zenroro.club.sv.session.SessionState;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends LazyFragment implements View.OnClickListener, LiveHallFragment.OnTabSelectedListener {
    private ViewPager viewPager;
    /**
     * Indexed by pager position. initViews fills tabLayouts, tabLines and tabButtons in the same
     * order as fragments.
     */
    private RelativeLayout[] tabLayouts = new RelativeLayout[4];
    private TextView[] tabLines = new TextView[4];
    private TextView[] tabButtons = new TextView[4];
    /**
     * Page fragments in pager order. Their index matches currentTab and the tab view arrays.
     */
    private ArrayList<HallBaseFragment> fragments = new ArrayList<HallBaseFragment>();
    /**
     * Stays -1 until the first selectTab, so that first call resets no previous tab label.
     */
    private int currentTab = -1;
    private HomePagerAdapter pagerAdapter;
    private ImageView openLiveImage;
    private RelativeLayout openLiveLayout;
    /**
     * Held weakly so click handlers and callbacks that outlive the view do not keep the activity
     * alive. get() returns null once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private LiveHallFragment hallFragment;
    private RelativeLayout rankingButton;
    /**
     * Set after the first onVisible, so the hall's initial loads run once per fragment instance.
     */
    private boolean initialized;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs every view found by initViews. The nearby tab (index 2) gets its own permission-gated
     * listener instead of onClick.
     */
    private void bindClickListeners() {
        tabLayouts[0].setOnClickListener(this);
        tabLayouts[1].setOnClickListener(this);
        bindLocationTab(tabLayouts[2]);
        tabLayouts[3].setOnClickListener(this);
        openLiveImage.setOnClickListener(this);
        // The open-live layout is wired as a click target only in the group variant; otherwise
        // only the image takes taps.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            openLiveLayout.setOnClickListener(this);
        }
        rankingButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    /**
     * Must run before initViews, which reads viewPager and fragments. hallFragment gets this
     * fragment as its tab listener so it can ask for a tab switch.
     */
    private void initViewPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.home_content_viewpager);
        hallFragment = LiveHallFragment.newInstance();
        hallFragment.setListener(this);
        // Hall comes first in the group variant and follow first otherwise. Nearby and new users
        // always take positions 2 and 3.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            fragments.add(hallFragment);
            fragments.add(FollowFragment.newInstance());
        } else {
            fragments.add(FollowFragment.newInstance());
            fragments.add(hallFragment);
        }
        fragments.add(NearbyFragment.newInstance());
        fragments.add(NewUserFragment.newInstance());
    }

    private void initViews(View view) {
        activityRef = new WeakReference<>(getActivity());
        // Keeps up to two pages on each side of the current one alive. With four pages, tab 1 or 2
        // keeps every other page created, while tab 0 drops page 3.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Views are looked up in the same variant-dependent order as fragments, so tabButtons[i]
        // labels page i.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            tabLayouts[0] = (RelativeLayout) view.findViewById(R.id.home_hall);
            tabLayouts[1] = (RelativeLayout) view.findViewById(R.id.home_focus);
        } else {
            tabLayouts[0] = (RelativeLayout) view.findViewById(R.id.home_focus);
            tabLayouts[1] = (RelativeLayout) view.findViewById(R.id.home_hall);
        }

        tabLayouts[2] = (RelativeLayout) view.findViewById(R.id.home_nearby);
        tabLayouts[3] = (RelativeLayout) view.findViewById(R.id.home_new);
        if (LoginManager.getInstance().isGroupAppVariant()) {
            tabButtons[0] = (TextView) view.findViewById(R.id.home_hall_btn);
            tabButtons[1] = (TextView) view.findViewById(R.id.home_focus_btn);
        } else {
            tabButtons[0] = (TextView) view.findViewById(R.id.home_focus_btn);
            tabButtons[1] = (TextView) view.findViewById(R.id.home_hall_btn);
        }

        tabButtons[2] = (TextView) view.findViewById(R.id.home_nearby_btn);
        tabButtons[3] = (TextView) view.findViewById(R.id.home_new_btn);
        if (LoginManager.getInstance().isGroupAppVariant()) {
            tabLines[0] = (TextView) view.findViewById(R.id.home_hall_line);
            tabLines[1] = (TextView) view.findViewById(R.id.home_focus_line);
        } else {
            tabLines[0] = (TextView) view.findViewById(R.id.home_focus_line);
            tabLines[1] = (TextView) view.findViewById(R.id.home_hall_line);
        }

        tabLines[2] = (TextView) view.findViewById(R.id.home_nearby_line);
        tabLines[3] = (TextView) view.findViewById(R.id.home_new_line);
        openLiveImage = (ImageView) view.findViewById(R.id.home_open_live_img);
        openLiveLayout = (RelativeLayout) view.findViewById(R.id.home_open_live_rl);
        // The open-live entry starts visible only when the session score is 2. selectTab later
        // toggles it for each tab.
        if (SessionState.getInstance().getScore() == 2) {
            openLiveImage.setVisibility(View.VISIBLE);
            if (LoginManager.getInstance().isGroupAppVariant()) {
                openLiveLayout.setVisibility(View.VISIBLE);
            }
        } else {
            openLiveImage.setVisibility(View.GONE);
            if (LoginManager.getInstance().isGroupAppVariant()) {
                openLiveLayout.setVisibility(View.GONE);
            }
        }
        rankingButton = (RelativeLayout) view.findViewById(R.id.home_ranking_btn);
        bindClickListeners();
    }

    /**
     * Each click checks both location permissions. Without them, the listener is swapped for one
     * that requests the permissions, and performClick fires it at once. On grant,
     * PermissionSuccessListener calls this method again to restore the checking listener and
     * clicks again, which then selects tab 2.
     */
    final void bindLocationTab(View target) {
        target.setOnClickListener(view -> {
            if (com.yanzhenjie.permission.AndPermission.hasPermissions(activityRef.get(),
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})) {
                selectTab(2);
            } else {
                // 跳转权限
                view.setOnClickListener(view1 -> AndPermissionCheck.requestPermission(
                        new PermissionSuccessListener(this, target), activityRef.get(),
                        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"));
                view.performClick();
            }
        });
    }


    /**
     * Pager adapter over the shared fragments list. getItem hands back the prebuilt fragment at
     * that position rather than creating one.
     */
    public class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<HallBaseFragment> pages;

        public HomePagerAdapter(FragmentManager fm, ArrayList<HallBaseFragment> list) {
            super(fm);
            pages = list;
        }

        /**
         * Leaves out the base class's detach step, so a page fragment stays attached after it
         * scrolls out of the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }

    /**
     * LazyFragment callback. The initialized flag limits the hall's loading indicator and its
     * banner and live list requests to the first time this fragment is shown; loadLiveList itself
     * sends nothing until the hall's view exists.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (initialized) {
            return;
        }
        if (hallFragment != null) {
            hallFragment.showLoading();
            hallFragment.loadBanners();
            hallFragment.loadLiveList();
        }
        initialized = true;
    }

    /**
     * Ignores re-selecting the current tab. Expects tab in 0..3, since it indexes the four-element
     * view arrays directly.
     */
    public void selectTab(int tab) {
        if (currentTab == tab) {
            return;
        }
        // With score 2, the open-live image shows only on tab 1 and is hidden on the others. With
        // any other score, it stays as initViews set it.
        if (SessionState.getInstance().getScore() == 2) {
            if (tab != 1) {
                openLiveImage.setVisibility(View.GONE);
            } else {
                openLiveImage.setVisibility(View.VISIBLE);
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    openLiveLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Resets the old tab's label and underline before highlighting the new one. This is
        // skipped on the first call, while currentTab is -1.
        if (currentTab >= 0) {
            tabButtons[currentTab].setTextColor(getResources().getColor(R.color.main_live_none_select_color));
            tabLines[currentTab].setVisibility(View.INVISIBLE);
        }
        tabButtons[tab].setTextColor(getResources().getColor(R.color.main_live_select_color));
        tabLines[tab].setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(tab);
        currentTab = tab;
        // Selecting the follow tab while logged out opens the login screen. Its request code 10003
        // matches onActivityResult.
        if (tab == (LoginManager.getInstance().isGroupAppVariant() ? 1 : 0)
                && !SessionState.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activityRef.get(), LoginActivity.class);
            startActivityForResult(intent, 10003);
        }
    }

    /**
     * Request code 10003 is the login screen started from selectTab and onClick. After a
     * successful login, the pager moves to page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Handles hall, follow, new-user, open-live and ranking clicks. The nearby tab has its own
     * listener from bindLocationTab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_focus:
                // A logged-out user goes to the login screen and the tab does not switch;
                // onActivityResult handles the return.
                if (!SessionState.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(activityRef.get(),
                            LoginActivity.class);
                    startActivityForResult(intent, 10003);
                    return;
                }
                
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    selectTab(1);
                } else {
                    selectTab(0);
                }
                break;
            case R.id.home_hall:
                // Maps the hall view to its variant-dependent page index.
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    selectTab(0);
                } else {
                    selectTab(1);
                }
                break;
            case R.id.home_new:
                selectTab(3);
                break;
            case R.id.home_open_live_rl:
            case R.id.home_open_live_img:
                // Accepts at most one open-live tap per clickInterval ms. After a tap at 10000 ms,
                // a tap at 11500 ms is ignored (1500 < 2000) and one at 12000 ms passes.
                // lastClickTime starts at 0, so the first tap always passes.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= clickInterval) {
                    lastClickTime = currentTime;
                    AnchorLiveHelper.checkAnchor(new WeakReference<>(activityRef.get()));
                }
                break;
            case R.id.home_ranking_btn:
                Intent intent;
                if (!LoginManager.getInstance().isGroupAppVariant()) {
                    intent = new Intent(activityRef.get(), NewRankingListActivity.class);
                } else {
                    intent = new Intent(activityRef.get(), FashionRankingListActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_home, container, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwards the hidden state to page 1 only while it is the current tab; other pages are not
     * told.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (currentTab == 1) {
            fragments.get(1).onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Minimum gap in milliseconds between accepted open-live taps.
     */
    public final int clickInterval = 2000;
    private long lastClickTime = 0;

    /**
     * Builds the fragment list before the views, because initViews needs both viewPager and
     * fragments. It then selects the hall tab for the current variant as the starting page.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager(view);
        initViews(view);
        if (LoginManager.getInstance().isGroupAppVariant()) {
            selectTab(0);
        } else {
            selectTab(1);
        }
    }

    /**
     * Only the group variant styles the system bars here; the other variant leaves them as they
     * are.
     */
    @Override
    public void initImmersionBar() {
        if (LoginManager.getInstance().isGroupAppVariant()) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.main_title_bg)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /**
     * Ignores calls made before any tab is selected (currentTab -1) and asks only the current page
     * to scroll.
     */
    public void scrollToTop() {
        if (currentTab < 0 || currentTab >= fragments.size()) {
            return;
        }
        HallBaseFragment f = fragments.get(currentTab);
        if (f != null) {
            f.scrollToTop();
        }
    }

    /**
     * Called by LiveHallFragment through OnTabSelectedListener. It goes through selectTab so the
     * labels and the pager stay in step.
     */
    @Override
    public void onTabSelected(int tab) {
        selectTab(tab);
    }

}
