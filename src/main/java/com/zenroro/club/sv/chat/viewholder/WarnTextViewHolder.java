/*
 * Shows a centred text banner with no avatar. Its text comes from the message of a tip attachment;
 * if that message is missing or empty, the banner is hidden.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.chat.attachment.TipAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.zy.tianwo.chat.R;

public class WarnTextViewHolder extends MsgViewHolderBase {
    private TextView warnText;
    @Override
    protected void bindContentView() {
        // A null attachment gets through the cast and ends in the hidden branch, as does an empty
        // message.
        TipAttachment attachment = (TipAttachment) message.getAttachment();
        if(attachment != null && !TextUtils.isEmpty(attachment.getMsg())){
            warnText.setVisibility(View.VISIBLE);
            // Visibility is set in both branches, so a rebind always matches the current message.
            warnText.setText(attachment.getMsg());
        }else{
            warnText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void inflateContentView() {
        warnText = (TextView) view.findViewById(R.id.im_msg_warn_text);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_msg_warn_layout;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    /**
     * Reports long presses as handled without doing anything, the same as the other warning
     * banners.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }
}
