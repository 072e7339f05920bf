/*
 * Shows a text message. bindContentView turns the text from getDisplayText into emoji pictures and
 * makes its links tappable, and a subclass can change the shown text by overriding getDisplayText.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.zy.tianwo.chat.R;

/**
 * A text message: its words with emoji pictures and clickable links.
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    protected TextView bodyTextView;

    @Override
    protected int getContentResId() {
        return R.layout.nim_kit_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = (TextView) findView(R.id.nim_kit_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        MoonUtil.identifyFaceExpression(context, bodyTextView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The link movement method makes the text view take touches itself, so the bubble's
        // long-tap listener is set here too; without it, a long tap on the words would open no
        // menu.
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    protected String getDisplayText() {
        return message.getContent();
    }
}
