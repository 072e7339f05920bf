/*
 * Shows one user's sweet-circle posts as a paged list, or an empty or locked placeholder. Which
 * one appears depends on the isFeed, isFriend and toUid arguments. refreshContent picks the
 * branch; in list mode it builds the adapter and requests page 1. SweetCircleListCallback2 hands
 * each response back to appendDynamics. The shared `page` counter drives both the request and the
 * clear-on-first-page rule. SweetFriendCallback and addDynamic change isFriend or isFeed and call
 * refreshContent again. That is why rootView, isFriend, recyclerView and page are package-visible
 * fields rather than locals.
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

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.bean.http.SweetCircleListResponse;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.my.view.CloseFriendDialog;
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

public class SweetCircleFragment2 extends LazyFragment implements DynamicActionListener {

    private String toUid;
    /**
     * Package-visible so SweetFriendCallback can set it to 1 after a successful close-friend
     * request before re-running refreshContent.
     */
    int isFriend;
    private int isFeed;
    private WeakReference<Activity> activityRef;

    LRecyclerView recyclerView;
    private SweetCircleAdapter sweetCircleAdapter;
    private LRecyclerViewAdapter recyclerAdapter = null;
    private ScrollView scrollView;
    private ViewGroup emptyLayout;
    private TextView emptyText;
    private ViewGroup forbiddenLayout;
    private View sweetButton;
    View rootView;

    /**
     * Backing list shared by reference with SweetCircleAdapter. It is mutated in place and never
     * reassigned, so adapter notifications stay valid.
     */
    private List<SweetCircleItem> dynamics = new ArrayList<>();
    /**
     * 1-based page sent to the server. The load-more listener increments it, addDynamic resets it,
     * and appendDynamics clears the list only when it is 1.
     */
    int page = 1;
    private void loadDynamics() {
        HashMap params = CommonUtils.getLoginParams();
        // The page number is sent as a string, e.g. "2" after one load-more.
        params.put("page", "" + page);
        params.put("tuid", toUid);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/dynamic/fuserlist"),
                new RequestParams(params), new SweetCircleListCallback2(this, SweetCircleListResponse.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_userinfo_sweet_circle_page, group, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);
        activityRef = new WeakReference<>(getActivity());
        // The "" default keeps the later toUid.equals checks from failing when the argument is
        // missing. getArguments() itself must be non-null, which newInstance guarantees.
        toUid = getArguments().getString("toUid", "");
        isFriend = getArguments().getInt("isFriend", 0);
        isFeed = getArguments().getInt("isFeed", 0);
        // Kept so callbacks outside the view lifecycle (SweetFriendCallback, addDynamic) can pass
        // the same root back into refreshContent.
        this.rootView = rootView;
        bindViews(this.rootView);
    }

    public static SweetCircleFragment2 newInstance(String toUid, int isFriend, int isFeed) {
        Bundle bundle = new Bundle();
        bundle.putString("toUid", toUid);
        bundle.putInt("isFriend", isFriend);
        bundle.putInt("isFeed", isFeed);

        SweetCircleFragment2 fragment = new SweetCircleFragment2();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.activity_userinfo_recyclerview);
        scrollView = view.findViewById(R.id.activity_userinfo_scrollview);

        refreshContent(view);
    }

    /**
     * Can run more than once on the same views, so every step here must tolerate repetition. Each
     * call builds a fresh adapter and issues a new request for the current page.
     */
    final void refreshContent(View view){
        // The list branch needs isFeed > 0 plus either an established close friendship or the
        // toUid comparison on the right.
        if (isFeed > 0 && (isFriend == 1 || toUid.equals("" + SessionState.getInstance().getSex()))) {
            scrollView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager bLayoutManager = new LinearLayoutManager(activityRef.get());
            recyclerView.setLayoutManager(bLayoutManager);

            sweetCircleAdapter = new SweetCircleAdapter(activityRef.get(), dynamics, this);
            recyclerAdapter = new LRecyclerViewAdapter(sweetCircleAdapter);
            recyclerView.setAdapter(recyclerAdapter);
            // Guards against stacking a second spacing decoration on repeated refreshContent
            // calls, which would double the gaps between items.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(SpacesItemDecoration.newInstance(ScreenUtil.dip2px(8f), 0, 3, 0));
            }
            //--------------事件操作--------------
            recyclerView.setOnLoadMoreListener(() -> {
                // Increment happens before the request, so the response sees the new page. For
                // example, after the first load-more the value is 2 and appendDynamics appends
                // rather than clears.
                page++;
                loadDynamics();
            });

            loadDynamics();
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(true);
            recyclerView.setNestedScrollingEnabled(false);
            if (!toUid.equals("" + SessionState.getInstance().getSex())) {
                if (recyclerView.getFootView() != null) {
                    recyclerView.getFootView().setPadding(0, 0, 0, ScreenUtil.dip2px(80));
                }
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            emptyLayout = view.findViewById(R.id.activity_userinfo_empty_layout);
            emptyText = view.findViewById(R.id.activity_userinfo_empty_text);
            forbiddenLayout = view.findViewById(R.id.activity_userinfo_forbidden_layout);
            sweetButton = view.findViewById(R.id.activity_userinfo_sweet_btn);
            // isFeed of 0 means the empty placeholder. Any other value reaching this branch
            // (isFeed > 0 without the friendship condition) shows the locked layout with the
            // close-friend button.
            if (isFeed == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                forbiddenLayout.setVisibility(View.GONE);

                if (toUid.equals("" + SessionState.getInstance().getSex())) {
                    emptyText.setText("发布你的第一条动态，让大家快速认识你吧～");
                } else {
                    emptyText.setText("Ta还没发表动态，快去邀请Ta发布吧～");
                }
            } else {
                forbiddenLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                sweetButton.setOnClickListener(v -> {
                    //主动加密友
                    new CloseFriendDialog(activityRef, toUid, 1, new SweetFriendCallback(this)).show();
                });
            }
        }
    }

    /**
     * Receives a parsed page from SweetCircleListCallback2. Page 1 replaces the list and later
     * pages append. The footer is marked finished when the page is empty or flagged last. Example:
     * page 1 returns 10 items with islast 0, so the list has 10 and load-more stays on. Page 2
     * returns none, so setNoMore(true) stops further loads.
     */
    void appendDynamics(SweetCircleListResponse.SweetCircleListData data) {
        if (page == 1) {
            dynamics.clear();
        }
        boolean noMore = false;

        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            noMore = true;
        } else {
            dynamics.addAll(data.getList());
            if (data.getIslast() == 1) {
                noMore = true;
            }
        }
        if (noMore) {
            recyclerView.setNoMore(true);
        }
        // A full refresh is used because page 1 can replace the whole list, not just add to its
        // end.
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 基础数据数组添加动态
     *
     * @param dynamic
     */
    public void addDynamic(SweetCircleDynamic dynamic) {
        if (dynamic != null) {
            dynamics.add(0, dynamic);
            isFeed = 1;
            page = 1;
            // Re-enables load-more in case an earlier page had marked the list as finished.
            recyclerView.setNoMore(false);
            refreshContent(rootView);
            // refreshContent has just installed a new recyclerAdapter, so this notification goes
            // to the adapter now attached to the view.
            recyclerAdapter.notifyItemInserted(0);
        }
    }

    /**
     * 更新动态信息
     *
     * @param pos
     * @param currentComment
     */
    public void updateItem(int pos, String currentComment) {
        // The adapter exists only after refreshContent took the list branch, so calls made while a
        // placeholder is shown are ignored.
        if (sweetCircleAdapter != null) {
            sweetCircleAdapter.addComment(pos, currentComment);
        }
    }

    @Override
    public void onImageClick(List<SweetCircleImg> images, int index, boolean isVideo) {
        if (images == null || images.size() == 0) {
            return;
        }
        if (isVideo) {
            // Ignores a second tap in quick succession so the player is not launched twice.
            if (!DoubleUtils.isFastDoubleClick()) {
                //视频播放
                Intent intent = new Intent(activityRef.get(), VideoAuthPlayActivity.class);
                // Only the first entry's URL is played; any other entries are ignored for video.
                intent.putExtra("path", images.get(0).getUrl());
                startActivity(intent);
            }
        } else {
            // Images are converted into the picture library's LocalMedia model. Each uses getUrl2
            // as its path, and index selects the page the external preview opens on.
            List<LocalMedia> images2 = new ArrayList<>();
            for (SweetCircleImg img : images) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(img.getUrl2());
                localMedia.setWidth(img.getWidth());
                localMedia.setHeight(img.getHeight());
                images2.add(localMedia);
            }
            PictureSelector.create(activityRef.get()).themeStyle(R.style.picture_default_style).openExternalPreview(index, images2);
        }
    }
}
