/*
 * Hosts one of two recommendation child fragments in R.id.flContainer and opens a ranking screen
 * from a header button. onViewCreated stores the activity, attaches or reuses the child, then
 * wires the click, in that order, because onClick reads activityRef set by initViews. The child is
 * chosen by SessionState's score: 1 gives NewLikeRecommendFragment, any other value gives
 * NewLikeRecommendFragment2. onPageChanged and scrollToTop are forwarded to whichever child field
 * is non-null, after a cast to Refreshable.
 */
package com.zenroro.club.sv.newlike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.my.activity.FashionRankingListActivity;
import com.zenroro.club.sv.my.activity.NewRankingListActivity;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class NewLikeFragment extends LazyFragment implements View.OnClickListener {
    private RelativeLayout rankingButton;
    private LazyFragment recommendFragment;
    private LazyFragment rankingFragment;

    /**
     * Held weakly and set in initViews, before bindClicks makes onClick reachable.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Attaches an empty arguments Bundle; no arguments are read here.
     */
    public static NewLikeFragment newInstance() {
        Bundle args = new Bundle();
        NewLikeFragment fragment = new NewLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_like, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        addChildFragment();
        bindClicks();

    }

    private void bindClicks() {
        rankingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ranking button is registered with this listener, so any other id does nothing.
        if (v.getId() == R.id.home_ranking_btn) {
            Intent intent;
            // The group app variant opens FashionRankingListActivity; every other variant opens
            // NewRankingListActivity.
            if (!LoginManager.getInstance().isGroupAppVariant()) {
                intent = new Intent(activityRef.get(), NewRankingListActivity.class);
            } else {
                intent = new Intent(activityRef.get(), FashionRankingListActivity.class);
            }
            activityRef.get().startActivity(intent);
        }
    }

    private void addChildFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // After a restore the child manager may already hold a fragment in the container; reusing
        // it avoids adding a second one on top.
        Fragment existing = fragmentManager.findFragmentById(R.id.flContainer);
        // A found NewLikeRecommendFragment2 goes into rankingFragment so that later forwarding
        // reaches it; the early return skips the transaction.
        if (existing instanceof NewLikeRecommendFragment2) {
            rankingFragment = (LazyFragment) existing;
            return;
        }
        if (existing instanceof NewLikeRecommendFragment) {
            recommendFragment = (LazyFragment) existing;
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Example: score 1 adds NewLikeRecommendFragment as recommendFragment, while score 0 or 2
        // adds NewLikeRecommendFragment2 as rankingFragment. Each path sets only one of the two
        // fields.
        if (SessionState.getInstance().getScore() == 1) {
            recommendFragment = NewLikeRecommendFragment.newInstance();
            ft.add(R.id.flContainer, recommendFragment);
        } else {
            rankingFragment = NewLikeRecommendFragment2.newInstance();
            ft.add(R.id.flContainer, rankingFragment);
        }
        ft.commit();
    }

    private void initViews(View v) {
        activityRef = new WeakReference<>(getActivity());
        rankingButton = v.findViewById(R.id.home_ranking_btn);
    }

    /**
     * Only the field filled by addChildFragment receives the call; a null field is skipped.
     * scrollToTop below follows the same rule.
     */
    public void onPageChanged(int currentPage) {
        if (recommendFragment != null) {
            ((Refreshable) recommendFragment).onPageChanged(currentPage);
        }
        if (rankingFragment != null) {
            ((Refreshable) rankingFragment).onPageChanged(currentPage);
        }
    }

    public void scrollToTop() {
        if (recommendFragment != null) {
            ((Refreshable) recommendFragment).scrollToTop();
        }
        if (rankingFragment != null) {
            ((Refreshable) rankingFragment).scrollToTop();
        }
    }
}
