/*
 * On pull-to-refresh, resets page to 1 before requesting matches, banners and the user's list, so
 * each request sees the first page.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RecommendRefreshListener implements OnRefreshListener {
    final NewLikeRecommendFragment2 fragment;

    RecommendRefreshListener(NewLikeRecommendFragment2 newLikeRecommendFragment) {
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadMatches();
        fragment.loadBanners();
        fragment.loadMyList();
    }
}
