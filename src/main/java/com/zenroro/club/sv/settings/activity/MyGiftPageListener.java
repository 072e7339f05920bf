/*
 * Moves MyGiftActivity's tab indicator line along with the pager while it scrolls, and hands each
 * newly selected page to selectTab.
 */
package com.zenroro.club.sv.settings.activity;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.util.DefaultSizes;

class MyGiftPageListener implements ViewPager.OnPageChangeListener {
  final MyGiftActivity activity;
  MyGiftPageListener(MyGiftActivity activity) {
    this.activity = activity;
  }

  public void onPageScrollStateChanged(int arg0) {
  }

  public void onPageScrolled(int arg0, float arg1, int arg2) {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.activity.lineView.getLayoutParams();
    // The line is centred in the first half of defaultMargin and shifts half of defaultMargin per
    // page, with arg1 giving smooth motion between pages; e.g. margin 400 and lineWidth 100 give
    // 50 on page 0 and 250 on page 1.
    params.leftMargin = (int) ((DefaultSizes.defaultMargin - this.activity.lineWidth * 2) / 4.0f + (((float) arg0) + arg1) * DefaultSizes.defaultMargin / 2.0f);
    this.activity.lineView.setLayoutParams(params);
  }

  public void onPageSelected(int arg0) {
    this.activity.selectTab(arg0);
  }
}
