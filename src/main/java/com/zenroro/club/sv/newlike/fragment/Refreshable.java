package com.zenroro.club.sv.newlike.fragment;

/**
 * A child page of NewLikeFragment: told when the home pager's page changes, and scrolled back to
 * its start when the tab is tapped again.
 */
public interface Refreshable {
    void onPageChanged(int currentPage);

    void scrollToTop();
}
