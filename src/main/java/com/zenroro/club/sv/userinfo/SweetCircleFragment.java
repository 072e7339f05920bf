/*
 * Shows one user's sweet-circle posts as a page inside a header view pager. newInstance stores
 * toUid, isFriend and isFeed as arguments; onViewCreated reads them, and setupView chooses either
 * a paged LRecyclerView or a ScrollView with an empty or forbidden message. getContentView tests
 * the same condition, so it returns the view that setupView made visible. loadData posts a request
 * whose SweetCircleListCallback feeds appendData; page is shared by all of these and is read when
 * each reply arrives.
 */
package com.zenroro.club.sv.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.http.SweetCircleListResponse;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.base.ui.view.viewpager.headerviewpager.BaseHeaderViewPagerFragment;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.sweetcircle.DynamicActionListener;
import com.zenroro.club.sv.sweetcircle.SweetCircleItem;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.sweetcircle.adapter.SweetCircleAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.videoauth.activity.VideoAuthPlayActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SweetCircleFragment extends BaseHeaderViewPagerFragment implements DynamicActionListener {
    View rootView;
    /**
     * Sent as tuid, and compared with the string form of SessionState's getSex() to choose the
     * layout and texts.
     */
    String toUid;
    WeakReference<Activity> activityRef;
    int isFriend;
    /**
     * 0 selects the empty layout, and a positive value allows the list; addDynamic sets it to 1.
     */
    private int isFeed;
    LRecyclerView recyclerView;
    private SweetCircleAdapter adapter;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * Shared with SweetCircleAdapter, so changes to it show only after the wrapper adapter is
     * notified.
     */
    private List<SweetCircleItem> dataList = new ArrayList<>();
    /**
     * 1-based; load-more increments it before fetching, and addDynamic resets it to 1.
     */
    int page = 1;

    // 没有动态的页面
    private ScrollView scrollView;
    private ViewGroup emptyLayout;
    private TextView emptyText;
    private ViewGroup forbiddenLayout;
    private View sweetBtn;

    private void loadData() {
        // Login params plus page and tuid; the reply's page handling uses whatever page holds at
        // reply time.
        HashMap params = CommonUtils.getLoginParams();
        params.put("page", page + "");
        params.put("tuid", toUid);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/dynamic/fuserlist"), new RequestParams(params), new SweetCircleListCallback(this, SweetCircleListResponse.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userinfo_sweet_circle_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<Activity>(getActivity());
        // Assumes creation through newInstance; missing values default to "" and 0.
        toUid = getArguments().getString("toUid", "");
        isFriend = getArguments().getInt("isFriend", 0);
        isFeed = getArguments().getInt("isFeed", 0);
        rootView = view;
        bindViews(rootView);
    }

    @Override
    public View getContentView() {
        // Must match the condition in setupView, or this returns the hidden view.
        if (isFeed > 0 && (isFriend == 1 || toUid.equals("" + SessionState.getInstance().getSex()))) {
            return recyclerView;
        } else {
            return scrollView;
        }
    }

    public static SweetCircleFragment newInstance(String toUid, int isFriend, int isFeed) {
        Bundle b = new Bundle();
        b.putString("toUid", toUid);
        b.putInt("isFriend", isFriend);
        b.putInt("isFeed", isFeed);
        SweetCircleFragment f = new SweetCircleFragment();
        f.setArguments(b);
        return f;
    }

    private void bindViews(View view) {
        recyclerView = (LRecyclerView) view.findViewById(R.id.activity_userinfo_recyclerview);
        scrollView = (ScrollView) view.findViewById(R.id.activity_userinfo_scrollview);
        setupView(view);
    }

    final void setupView(View view) {
        // List mode needs a positive isFeed and either isFriend 1 or toUid equal to the getSex()
        // string; e.g. isFeed 2 and isFriend 0 with a different toUid shows the forbidden layout.
        if (isFeed > 0 && (isFriend == 1 || ("" + SessionState.getInstance().getSex()).equals(toUid))) {
            scrollView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
            // Each call builds a new adapter pair over the same dataList, which is why addDynamic
            // can call this again.
            adapter = new SweetCircleAdapter(activityRef.get(), dataList, this);
            lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(lRecyclerAdapter);
            // Guarded because a second setupView call would otherwise stack a second spacing
            // decoration.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration.newInstance(ScreenUtil.dip2px(8), 0, 3, 0));
            }

            recyclerView.setOnLoadMoreListener(() -> {
                // The next page number is set before the request so the callback and appendData
                // see it.
                page++;
                loadData();
            });

            // Fetches whatever page currently holds, which is 1 both on first setup and after
            // addDynamic.
            loadData();
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(true);
            recyclerView.setNestedScrollingEnabled(false);

            // The footer gets 80dp of bottom padding only when toUid differs from the getSex()
            // string.
            if (!toUid.equals("" + SessionState.getInstance().getSex())) {
                if (recyclerView.getFootView() != null) {
                    recyclerView.getFootView().setPadding(0, 0, 0, ScreenUtil.dip2px(80));
                }
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            emptyLayout = (ViewGroup) view.findViewById(R.id.activity_userinfo_empty_layout);
            emptyText = (TextView) view.findViewById(R.id.activity_userinfo_empty_text);
            forbiddenLayout = (ViewGroup) view.findViewById(R.id.activity_userinfo_forbidden_layout);
            sweetBtn = view.findViewById(R.id.activity_userinfo_sweet_btn);
            if (isFeed == 0) {
                // 没有甜圈动态发布，显示运营文案
                emptyLayout.setVisibility(View.VISIBLE);
                forbiddenLayout.setVisibility(View.GONE);
                if (toUid.equals("" + SessionState.getInstance().getSex())) {
                    emptyText.setText("发布你的第一条动态，让大家快速认识你吧～");
                } else {
                    emptyText.setText("Ta还没发表动态，快去邀请Ta发布吧～");
                }
            } else {
                // 无权查看时，显示私密文案
                forbiddenLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                sweetBtn.setOnClickListener(new FriendClickListener(SweetCircleFragment.this));
            }
        }
    }

    /**
     * Handles each page response. Page 1 clears the list first. A null or empty list marks the
     * end; otherwise islast 1 does. The whole list is then notified as changed.
     */
    void appendData(SweetCircleListResponse.SweetCircleListData data) {
        boolean endOfList = false;
        // Relies on page still being the page this reply answers, because clearing depends on it.
        if (page == 1) {
            dataList.clear();
        }
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            dataList.addAll(data.getList());
            endOfList = data.getIslast() == 1;
        } else {
            endOfList = true;
        }
        if (endOfList) {
            recyclerView.setNoMore(true);
        }
        lRecyclerAdapter.notifyDataSetChanged();
    }

    // 生成新动态到第一条
    public void addDynamic(SweetCircleDynamic dynamic) {
        // Setting isFeed and re-running setupView switches an empty page to the list. The reload
        // of page 1 that setupView starts then clears dataList in appendData, which replaces this
        // inserted item with the server's list.
        if (dynamic != null) {
            dataList.add(0, dynamic);
            isFeed = 1;
            page = 1;
            // Re-enables load-more that an earlier last page may have turned off.
            recyclerView.setNoMore(false);
            setupView(rootView);
            lRecyclerAdapter.notifyItemInserted(0);
        }
    }

    // 新增单独一条评论
    public void refreshItem(int pos, String dynamicId) {
        // adapter stays null when setupView took the ScrollView branch, so the call is skipped
        // there.
        if (adapter != null) {
            adapter.addComment(pos, dynamicId);
        }
    }

    @Override
    public void onImageClick(List<SweetCircleImg> list, int position, boolean isVideo) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (isVideo) {
            // Only the first entry's url is played; a fast repeated tap opens nothing.
            if (!DoubleUtils.isFastDoubleClick()) {
                Intent intent = new Intent(activityRef.get(), VideoAuthPlayActivity.class);
                intent.putExtra("path", list.get(0).getUrl());
                startActivity(intent);
            }
        } else {
            // Each image becomes a LocalMedia built from getUrl2 and its size, and position
            // indexes into this same order for the preview.
            List<LocalMedia> images = new ArrayList<>();
            for (SweetCircleImg img : list) {
                LocalMedia media = new LocalMedia();
                media.setPath(img.getUrl2());
                media.setWidth(img.getWidth());
                media.setHeight(img.getHeight());
                images.add(media);
            }
            PictureSelector.create(activityRef.get()).themeStyle(R.style.picture_default_style).openExternalPreview(position, images);
        }
    }
}
