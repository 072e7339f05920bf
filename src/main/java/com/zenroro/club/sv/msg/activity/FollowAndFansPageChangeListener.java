/*
 * Keeps the tab underline of FollowAndFansListActivity under the current page and passes page
 * selections back to the activity. Both methods read and write shared fields on the activity.
 */
package com.zenroro.club.sv.msg.activity;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

class FollowAndFansPageChangeListener implements ViewPager.OnPageChangeListener {

    final FollowAndFansListActivity activity;

    FollowAndFansPageChangeListener(FollowAndFansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //滚动图片下标
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) activity.lineView
                .getLayoutParams();
        // The margin is lineWidth + (position + positionOffset) × 3 × lineWidth. For example, with
        // lineWidth 20, position 0 and offset 0.5, it is 20 + 0 + 30 = 50.
        mParams.leftMargin = (int) (activity.lineWidth + position * activity.lineWidth * 3 + activity.lineWidth * 3 * positionOffset);
        activity.lineView.setLayoutParams(mParams);
    }

    @Override
    public void onPageSelected(int i) {
        // Lets the activity restyle the tabs for the newly selected page.
        activity.selectTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
