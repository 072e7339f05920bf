package com.zenroro.club.sv.my.activity;

import com.google.android.material.appbar.AppBarLayout;
import com.zenroro.club.sv.my.view.AppBarStateListener;
import com.zy.tianwo.chat.R;

/**
 * Collapsed: a solid title bar with dark icons and the nickname; otherwise a transparent bar with
 * light icons, as on UserInfoActivity.
 */
class FashionUserInfoAppBarListener extends AppBarStateListener {

    final FashionUserInfoActivity activity;

    FashionUserInfoAppBarListener(FashionUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.COLLAPSED) {
            activity.titleMenu.setBackgroundColor(activity.getResources().getColor(R.color.main_title_bg));
            activity.backIcon.setImageResource(R.drawable.arrow_right);
            activity.titleText.setVisibility(android.view.View.VISIBLE);
            activity.moreIcon.setImageResource(R.drawable.chat_more);
            activity.editIcon.setImageResource(R.drawable.my_chat_more);
        } else {
            activity.titleMenu.setBackgroundColor(activity.getResources().getColor(R.color.transparent_background));
            activity.backIcon.setImageResource(R.drawable.lile_viewpage_back);
            activity.titleText.setVisibility(android.view.View.GONE);
            activity.moreIcon.setImageResource(R.drawable.lile_viewpage_icon);
            activity.editIcon.setImageResource(R.drawable.userinfo_edit);
        }
    }
}
