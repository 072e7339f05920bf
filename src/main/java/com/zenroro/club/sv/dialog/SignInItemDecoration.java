/*
 * Spaces the sign-in grid cells. Each cell gets 7dp on the left and right, so neighbours sit 14dp
 * apart. Every row after the first gets 10dp above it.
 */
package com.zenroro.club.sv.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class SignInItemDecoration extends RecyclerView.ItemDecoration {
    final SignInDialog dialog;

    SignInItemDecoration(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rows are found as position / 4, which matches the four-column grid: position 5 gives row
        // 1 and a 10dp top offset.
        int position = parent.getChildLayoutPosition(view);
        outRect.left = ScreenUtil.dip2px(7.0F);
        outRect.right = ScreenUtil.dip2px(7.0F);
        // no top spacing for the first row of four
        if(position / 4 == 0) {
            outRect.top = 0;
        } else {
            outRect.top = ScreenUtil.dip2px(10.0F);
        }

    }
}
