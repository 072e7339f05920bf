/*
 * Shows the banner carousel row of the recommend list. The constructor finds the pager and sets
 * one page-click listener. Each bind either loads the item's banners into the pager with a 30dp
 * top margin, or hides the pager and drops that margin to 0. The listener reads the banners field
 * when a page is clicked, so it always routes a banner from the most recent bind.
 */
package com.zenroro.club.sv.newlike.adapter2;

import android.view.View;
import android.widget.FrameLayout;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.bean.recyclerview.BetterViewHolder;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendBanner;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends BetterViewHolder {

    /**
     * Starts empty and is replaced by the item's own list on each non-empty bind; an empty bind
     * leaves the previous list in place.
     */
    private List<Banner> banners = new ArrayList<>();

    private BannerViewPager<Banner, com.zenroro.club.sv.ranking.adapter.BannerViewHolder> bannerPager;

    public BannerViewHolder(View itemView) {
        super(itemView, null);
        bannerPager = itemView.findViewById(R.id.new_like_top_banner_view);
        // The page position indexes straight into banners, so it must stay in step with the list
        // last passed to create.
        bannerPager.setOnPageClickListener(position -> DeepLinkRouter.handleBannerClick(new WeakReference<>(bannerPager.getContext()), banners.get(position), banners.get(position).getType()));
    }

    @Override
    public void bindItem(Visitable visitable, int position) {
        RecommendBanner recommendBanner = (RecommendBanner) visitable;
        // The pager's parent is assumed to be a FrameLayout; both branches edit these params in
        // place and keep 10dp side margins.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
        if (recommendBanner.getHome() != null && recommendBanner.getHome().size() > 0) {
            bannerPager.setVisibility(View.VISIBLE);
            banners = recommendBanner.getHome();
            bannerPager.setHolderCreator(() -> new com.zenroro.club.sv.ranking.adapter.BannerViewHolder());
            bannerPager.create(banners);
            params.setMargins(ScreenUtil.dip2px(10), ScreenUtil.dip2px(30), ScreenUtil.dip2px(10), 0);
        } else {
            bannerPager.setVisibility(View.GONE);
            params.setMargins(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);
        }
    }
}
