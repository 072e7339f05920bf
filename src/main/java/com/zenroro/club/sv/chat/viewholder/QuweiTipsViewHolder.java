/*
 * Draws a centred tips row in the chat list, with no avatar. Tapping the row asks the adapter's
 * event listener to show the quwei layout, and a long press returns true without any other action.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.view.View;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.zy.tianwo.chat.R;

public class QuweiTipsViewHolder extends MsgViewHolderBase {
    private View tipsLayout;

    @Override
    protected boolean isMiddleItem() {
        return true;
    }


    @Override
    protected void bindContentView() {
        // tipsLayout is only assigned in inflateContentView, so binding needs that call to have
        // run first or this line hits a null view.
        tipsLayout.setOnClickListener(view -> getAdapter().getEventListener().showQuweiLayout());
    }

    @Override
    protected void inflateContentView() {
        tipsLayout = view.findViewById(R.id.im_msg_quwei_tips_layout);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_msg_quwei_tips_layout;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }
}
