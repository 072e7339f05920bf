// Stand-in for BannerViewPager's (com.zhpan.bannerview) page holder: the page layout and how a page is bound.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int pageCount);
}
