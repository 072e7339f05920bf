/*
 * Opens the found user's profile from the search row, choosing FashionUserInfoActivity for the
 * group app variant and UserInfoActivity otherwise, after logging a message-page event with the
 * uid and passing it as touid.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;

class SearchProfileClickListener implements View.OnClickListener {
    final SearchResultAdapter holder;

    SearchProfileClickListener(SearchResultAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (LoginManager.getInstance().isGroupAppVariant()) {
            intent = new Intent(holder.activity, FashionUserInfoActivity.class);
        } else {
            intent = new Intent(holder.activity, UserInfoActivity.class);
        }

        AnalyticsTracker.getInstance().trackMainPage("msg", "search ", "" + holder.search.getUid());
        // Unlike RecommendAdapter.openProfile, no webappface extra is added.
        intent.putExtra("touid", holder.search.getUid());
        holder.activity.startActivity(intent);
    }
}
