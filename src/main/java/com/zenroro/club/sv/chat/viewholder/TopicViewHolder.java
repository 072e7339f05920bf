/*
 * Renders a topic-style notice as a title bubble with an optional content line beneath it, aligned
 * left for received messages and right for sent ones. bindContentView applies the direction layout
 * first, so alignment, margins and backgrounds are set even when the attachment is missing and
 * content binding stops early. The content line comes from the attachment's message text and is
 * hidden when that text is empty.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.chat.attachment.NoticeAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

public class TopicViewHolder extends MsgViewHolderBase {
    private View parentLayout;
    private TextView titleText;
    private View contentLayout;
    private TextView contentText;
    private NoticeAttachment attachment;

    private void bindContent() {
        attachment = (NoticeAttachment) message.getAttachment();
        // With no attachment, the title and content keep what an earlier bind left; only the
        // direction layout has been applied.
        if (attachment == null) {
            return;
        }
        // Title text is black on received bubbles and white on sent ones, paired with the left and
        // right bubble drawables set in layoutDirection.
        int textColor = isReceivedMessage() ? Color.BLACK : Color.WHITE;
        titleText.setTextColor(textColor);
        // Re-parses the title's current text so emoji render as images aligned to the text bottom;
        // the link movement method below makes any links in it clickable.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), titleText, titleText.getText().toString(),
                ImageSpan.ALIGN_BOTTOM);
        titleText.setMovementMethod(LinkMovementMethod.getInstance());
        titleText.setOnLongClickListener(longClickListener);

        String content = attachment.getMsg();
        // Empty or null content hides the whole content text instead of showing an empty line.
        if (!TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        } else {
            contentText.setVisibility(View.GONE);
        }

    }

    private void layoutDirection() {
        if (isReceivedMessage()) {
            titleText.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            titleText.setPadding(ScreenUtil.dip2px(20), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            ((LinearLayout.LayoutParams) titleText.getLayoutParams()).gravity = Gravity.LEFT;
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) contentLayout.getLayoutParams());
            // The margin scales with screen density, so at a density of 3.0 it is 30 px. The
            // opposite margin is zeroed so a margin set for the other direction does not linger.
            params.leftMargin = (int) (ScreenUtil.density * 10);
            params.rightMargin = 0;
            params.gravity = Gravity.LEFT;
            ((FrameLayout.LayoutParams)parentLayout.getLayoutParams()).gravity = Gravity.LEFT;
        } else {
            titleText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            titleText.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            ((LinearLayout.LayoutParams) titleText.getLayoutParams()).gravity = Gravity.RIGHT;
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) contentLayout.getLayoutParams());
            params.rightMargin = (int)(ScreenUtil.density * 10);
            params.leftMargin = 0;
            params.gravity = Gravity.RIGHT;
            ((FrameLayout.LayoutParams)parentLayout.getLayoutParams()).gravity = Gravity.RIGHT;
        }

    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        bindContent();
    }

    @Override
    protected void inflateContentView() {
        parentLayout = findView(R.id.message_item_huati_parent);
        titleText = (TextView) findView(R.id.message_item_huati_title);
        contentLayout = findView(R.id.message_item_huati_content);
        contentText = (TextView) findView(R.id.message_item_huati_content_text);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_huati;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
