/*
 * Shows a fixed, centred fraud-risk warning with no avatar. The HTML text with a red highlighted
 * phrase is set once at inflation, so binding has nothing to update for each message.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.text.Html;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.zy.tianwo.chat.R;

public class FraudWarnViewHolder extends MsgViewHolderBase {
    private TextView warnText;
    @Override
    protected void bindContentView() {
    }

    @Override
    protected void inflateContentView() {
        // The text is set here rather than in bindContentView because it never depends on the
        // message.
        warnText = (TextView) view.findViewById(R.id.im_msg_warn_text);
        warnText.setText(Html.fromHtml("警惕！涉及财产或账户等信息(如银行卡，手机号)，可能存在 <strong><font color='#ff464a'>欺诈风险！<font/></strong> "));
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
     * Returns true and does nothing else, so long presses on the banner are reported as handled.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }
}
