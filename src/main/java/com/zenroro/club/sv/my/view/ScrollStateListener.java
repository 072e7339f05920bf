package com.zenroro.club.sv.my.view;

/**
 * Hears an ObservableScrollView: each scroll change, and when a scroll starts and settles.
 */
public interface ScrollStateListener {

    void onScrollStateChanged(boolean isScrolling);

    void onScrollChanged(int scrollY, int oldScrollY);

    void onScrollStart();

    void onScrollEnd();
}
