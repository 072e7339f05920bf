/*
 * Builds the profile's tab strip from the activity's tabTitles. Each entry gets one scaling title,
 * and a short rounded line marks the selected tab. A title tap goes to a TabClickListener built
 * with this adapter and the tab's index.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

class UserInfoTabAdapter extends CommonNavigatorAdapter {
    final UserInfoActivity activity;
    final ViewPager pager;

    UserInfoTabAdapter(UserInfoActivity userInfoActivity, ViewPager viewPager) {
        super();
        this.activity = userInfoActivity;
        this.pager = viewPager;
    }

    @Override
    public int getCount() {
        // A null title array gives zero tabs instead of an exception.
        String[] titles = this.activity.tabTitles;
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Unselected titles shrink to 32/40 = 0.8 of full size. Both values pass through dip2px,
        // so the ratio stays near 0.8 at any density, apart from rounding.
        scaleTransitionPagerTitleView.setMinScale((float) ScreenUtil.dip2px(32.0f) / ScreenUtil.dip2px(40.0f));
        scaleTransitionPagerTitleView.setText(this.activity.tabTitles[i]);
        scaleTransitionPagerTitleView.setTextSize(18.0f);
        // The normal and selected colours are the same, so only the scale marks the selected
        // title.
        scaleTransitionPagerTitleView.setNormalColor(this.activity.getResources().getColor(R.color.black_light_333333));
        scaleTransitionPagerTitleView.setSelectedColor(this.activity.getResources().getColor(R.color.black_light_333333));
        scaleTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, i));
        return scaleTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 9 dp width instead of the title's width. The
        // 3.5 dp radius equals the line height, which rounds the ends fully.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(ScreenUtil.dip2px(3.5f));
        linePagerIndicator.setLineWidth(ScreenUtil.dip2px(9.0f));
        linePagerIndicator.setRoundRadius(ScreenUtil.dip2px(3.5f));
        // The accelerating start and decelerating end make the line's two edges move at different
        // speeds during a swipe, so the line stretches as it travels.
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        linePagerIndicator.setColors(this.activity.getResources().getColor(R.color.color_ff346f));
        return linePagerIndicator;
    }
}
