/*
 * Splits a 5 dp gutter between the two recommendation columns. Even positions, in the left column,
 * get 2.5 dp on the right; odd positions get 2.5 dp on the left. Every item gets 6 dp below.
 */
package com.zenroro.club.sv.live.hall;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class FollowSpacingDecoration extends RecyclerView.ItemDecoration {
    final FollowFragment owner;

    FollowSpacingDecoration(FollowFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state) {
        // For a view with no adapter position this returns -1, and -1 % 2 is -1, so such a view
        // takes the odd branch.
        if (recyclerview.getChildAdapterPosition(view) % 2 == 0) {
            rect.left = ScreenUtil.dip2px(0F);
            rect.right = ScreenUtil.dip2px(2.5F);
        } else {
            rect.left = ScreenUtil.dip2px(2.5F);
            rect.right = ScreenUtil.dip2px(0F);
        }
        rect.bottom = ScreenUtil.dip2px(6F);
    }
}
