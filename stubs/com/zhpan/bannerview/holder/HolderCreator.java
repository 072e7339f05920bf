// Stand-in for BannerViewPager's (com.zhpan.bannerview) factory of page holders.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
