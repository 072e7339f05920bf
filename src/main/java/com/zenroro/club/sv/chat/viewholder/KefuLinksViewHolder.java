/*
 * Shows a chat message whose attachment carries a text and a list of links: the text goes in a
 * bubble and each titled link becomes a tappable button. On every bind, layoutDirection first
 * mirrors the bubble, padding, margins and gravity for received versus sent messages. Then
 * setupAnswers fills in the text and rebuilds the buttons from the attachment. Both steps share
 * the view references found in inflateContentView. Each bind writes both sides of the properties
 * it sets, such as both margins and the full button list.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.KefuLink;
import com.zenroro.club.sv.chat.attachment.KefuLinksAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;

public class KefuLinksViewHolder extends MsgViewHolderBase {
    private LinearLayout parentLayout;
    private TextView contentText;
    private LinearLayout answerLayout;
    private LinearLayout answerButtonsLayout;
    private TextView tipsText;
    /**
     * Read from the bound message in setupAnswers and null until the first bind.
     */
    private KefuLinksAttachment attachment;
    
    @Override
    protected int getContentResId() {
        return R.layout.msg_item_truth;
    }
    
    @Override
    protected void inflateContentView() {
        contentText = (TextView) findView(R.id.message_item_truth_text);
        parentLayout = (LinearLayout) findView(R.id.message_item_truth_parent);
        answerLayout = (LinearLayout) findView(R.id.message_item_truth_answer);
        answerButtonsLayout = (LinearLayout) findView(R.id.message_item_truth_answer_layout);
        tipsText = (TextView) findView(R.id.message_item_truth_tips);
    }
    
    /**
     * Both bubble hooks return 0; the bubble selector is instead set directly on contentText in
     * layoutDirection.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }
    
    @Override
    protected int rightBackground() {
        return 0;
    }
    
    /**
     * Received messages align left, with the left selector and 20/8/10/8 dp padding; sent messages
     * mirror this with 10/8/15/8 dp. The casts require contentText and answerLayout to sit in a
     * LinearLayout and parentLayout in a FrameLayout, or a ClassCastException is thrown.
     */
    private void layoutDirection() {
        boolean isReceivedMessage = isReceivedMessage();
        if (isReceivedMessage) {
            contentText.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            contentText.setPadding(ScreenUtil.dip2px(20), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10),
                    ScreenUtil.dip2px(8));
            ((LinearLayout.LayoutParams) contentText.getLayoutParams()).gravity = Gravity.LEFT;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) answerLayout.getLayoutParams();
            // 10 * density turns 10 dp into pixels, for example 30 px at density 3.0. The opposite
            // margin is zeroed so a value from an earlier bind in the other direction does not
            // remain.
            layoutParams.leftMargin = (int) (10 * ScreenUtil.density);
            layoutParams.rightMargin = 0;
            layoutParams.gravity = Gravity.LEFT;
            ((FrameLayout.LayoutParams) parentLayout.getLayoutParams()).gravity = Gravity.LEFT;
        } else {
            contentText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            contentText.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15),
                    ScreenUtil.dip2px(8));
            ((LinearLayout.LayoutParams) contentText.getLayoutParams()).gravity = Gravity.RIGHT;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) answerLayout.getLayoutParams();
            layoutParams.rightMargin = (int) (10 * ScreenUtil.density);
            layoutParams.leftMargin = 0;
            layoutParams.gravity = Gravity.RIGHT;
            ((FrameLayout.LayoutParams) parentLayout.getLayoutParams()).gravity = Gravity.RIGHT;
        }
    }
    
    @Override
    protected void bindContentView() {
        layoutDirection();
        setupAnswers();
    }
    
    @Override
    protected void onItemClick() {
        super.onItemClick();
    }
    
    /**
     * A null attachment returns before any view is changed.
     */
    private void setupAnswers() {
        this.attachment = (KefuLinksAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        String content = attachment.getMsg();
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            // 正常文案
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
            // Received bubbles get black text and sent ones white.
            contentText.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
            
            contentText.setOnClickListener(new ItemClickForwarder(this));
            
            // 识别文本中的表情
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), contentText, content, ImageSpan.ALIGN_BOTTOM);
            // LinkMovementMethod lets link spans in the text receive taps; the base class
            // long-click listener is attached as well.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setOnLongClickListener(longClickListener);
            
        }
        
        // Clearing first keeps buttons from an earlier bind from piling up.
        answerButtonsLayout.removeAllViews();
        List<KefuLink> links = attachment.getLinks();
        if (links != null && links.size() > 0) {
            for (int i = 0; i < links.size(); i++) {
                KefuLink link = links.get(i);
                // Links without a title produce no button.
                if (TextUtils.isEmpty(link.getTitle())) {
                    continue;
                }
                // Inflated with no parent, the view has no layout params until addView gives it
                // default LinearLayout params, which is why the margin is set only after adding
                // it.
                TextView answerTextView = (TextView) LayoutInflater.from(context).inflate(
                        R.layout.msg_item_truth_answer_text, null);
                answerButtonsLayout.addView(answerTextView);
                answerTextView.setText(link.getTitle());
                // The test uses the list index, not the number of buttons added: for links
                // [untitled, "A"], "A" is the first button shown yet still gets the 10 dp top
                // margin.
                if (i > 0) {
                    ((LinearLayout.LayoutParams) answerTextView.getLayoutParams()).topMargin = (int) (10 * ScreenUtil.density);
                }
                answerTextView.setOnClickListener(new KefuLinkClickListener(this, link));
            }
        }
        // The tips line is hidden for every message of this type.
        tipsText.setVisibility(View.GONE);

    }
    
}
