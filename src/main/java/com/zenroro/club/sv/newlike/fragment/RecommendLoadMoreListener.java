/*
 * On load-more, raises the fragment's page by one before calling loadMatches, so the request uses
 * the new page number.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class RecommendLoadMoreListener implements OnLoadMoreListener {
    final NewLikeRecommendFragment2 fragment;

    RecommendLoadMoreListener(NewLikeRecommendFragment2 newLikeRecommendFragment) {
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page += 1;
        fragment.loadMatches();
    }
}
