/*
 * Shows a centred notice without an avatar, saying the other side used sensitive words, with a red
 * highlighted prompt. Tapping the text opens the chat settings screen for this conversation. It
 * passes the session id as "account" and the user's display name as "nickname".
 */
package com.zenroro.club.sv.chat.viewholder;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.zenroro.club.sv.msg.activity.MsgChatSettingActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.zy.tianwo.chat.R;

public class SensitiveWarnViewHolder extends MsgViewHolderBase {
    protected TextView warnText;
    @Override
    protected void bindContentView() {
        // The listener is set again on every bind so that it reads the session of the message
        // bound now, not the one present at inflation.
        warnText.setOnClickListener(view -> {
            Intent intent = new Intent(context, MsgChatSettingActivity.class);
            intent.putExtra("account", message.getSessionId());
            intent.putExtra("nickname", UserInfoHelper.getUserDisplayName(message.getSessionId()));
            context.startActivity(intent);
        });
    }

    @Override
    protected void inflateContentView() {
        warnText = (TextView) view.findViewById(R.id.im_msg_warn_text);
        // The notice text is fixed, so it is set once here; only the click target changes per
        // message.
        warnText.setText(Html.fromHtml("对方聊天内容涉及敏感词汇，若冒犯到你，可点击 <strong><font color='#ff464a'>举报ta<font/></strong> "));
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
     * Reports long presses as handled without doing anything.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }
}
