/*
 * Displays a BQMM message, whose attachment carries its content as a JSON array string. Face-type
 * content is drawn by the sticker-capable bqmmText view; any other type is converted to a code
 * string, passed through the sensitive-word filter for received messages, and shown in plainText
 * with emoji rendering. layoutDirection picks which of the two views is visible and aligns it left
 * for received and right for sent messages, running before showContent fills it.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bqmm.BQMMContent;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.chat.attachment.BqmmAttachment;
import com.zenroro.club.sv.filter.SensitiveWordFilter;
import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmsdk.widget.BQMMMessageText;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 表情消息展示
 */
public class BqmmTextViewHolder extends MsgViewHolderBase {

    /**
     * Shows MSG_TYPE_FACE content (stickers and emoji codes); plainText shows every other type.
     * Only one is visible at a time.
     */
    private BQMMMessageText bqmmText;
    protected TextView plainText;
    protected LinearLayout parentLayout;
    /**
     * Reassigned on each bind; layoutDirection and showContent both return early when it is null.
     */
    private BqmmAttachment attachment;

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_bqmm;
    }

    @Override
    protected void inflateContentView() {
        bqmmText = (BQMMMessageText) findView(R.id.message_item_bqmm_text);
        plainText = (TextView) findView(R.id.message_item_bqmm_text2);
        parentLayout = (LinearLayout) findView(R.id.message_item_bqmm_parent);
        // Sticker and emoji sizes are set once per inflated view: 100dp and 40dp.
        bqmmText.setStickerSize(DensityUtils.dip2px(100));
        bqmmText.setEmojiSize(DensityUtils.dip2px(40));
    }

    @Override
    protected void bindContentView() {
        attachment = (BqmmAttachment) message.getAttachment();
        layoutDirection();
        showContent();
    }

    private void showContent() {
        if (attachment == null) {
            return;
        }
        BQMMContent content = attachment.getContent();
        // A face message is drawn by BQMMMessageText from the content array as JSON. A
        // JSONException is logged and the view is not updated.
        if (content.getType() == BQMMContent.MSG_TYPE_FACE) {
            try {
                // The content array string is parsed twice: once to build the code string to
                // display and once as the JSON data passed alongside it.
                bqmmText.showMessage(BQMMMessageHelper.getMsgCodeString(new JSONArray(content.getContentArray())),
                        "facetype", new JSONArray(content.getContentArray()));
            } catch (JSONException e) {
                AppLogger.getInstance().log(e);
            }
        } else {
            showText(content);
        }
        // Set in both branches, though only bqmmText, the face-type view, gets this long-click
        // listener here.
        bqmmText.setOnLongClickListener(longClickListener);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
    }

    /**
     * A JSONException is printed and leaves the text unchanged, but the link movement method and
     * direction-based text colour are still applied.
     */
    protected void showText(BQMMContent content) {
        try {
            String text = filterText(content.getContentArray());
            MoonUtil.identifyFaceExpressionAndTags(context, plainText, BQMMMessageHelper.getMsgCodeString(new JSONArray(text)), 0, 0.45f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Lets link spans in the rendered text respond to taps.
        plainText.setMovementMethod(LinkMovementMethod.getInstance());
        plainText.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
    }

    /**
     * Masks sensitive words with '*' only when all three hold: the message was received, the text
     * contains a sensitive word under MATCH_TYPE_MAX, and the sender's account has an empty entry
     * in the match_uids preferences. Sent messages and senders with a stored entry pass through
     * unchanged. The check runs on the raw JSON array string.
     */
    protected String filterText(String text){
        if(isReceivedMessage()
                && SensitiveWordFilter.getInstance().containsSensitive(text,SensitiveWordFilter.MATCH_TYPE_MAX)
                && TextUtils.isEmpty(String.valueOf(SpUtils.getInstance(context, "match_uids").get(message.getFromAccount(),"")))){
            return SensitiveWordFilter.getInstance().replaceSensitive(text,SensitiveWordFilter.MATCH_TYPE_MAX,"*");
        }
        return text;
    }

    /**
     * Face content gets no bubble background and is padded only toward the avatar side; text
     * content gets the left or right selector bubble with wider padding on the tail side.
     * parentLayout is aligned to the same side, and layout params are edited in place.
     */
    private void layoutDirection() {
        if (attachment == null) {
            return;
        }
        BQMMContent content = attachment.getContent();
        if (isReceivedMessage()) {
            if (content.getType() == BQMMContent.MSG_TYPE_FACE) {
                bqmmText.setVisibility(View.VISIBLE);
                plainText.setVisibility(View.GONE);
                bqmmText.setPadding(ScreenUtil.dip2px(10), 0, 0, ScreenUtil.dip2px(8));
                ((LinearLayout.LayoutParams) bqmmText.getLayoutParams()).gravity = Gravity.LEFT;
            } else {
                bqmmText.setVisibility(View.GONE);
                plainText.setVisibility(View.VISIBLE);
                plainText.setBackgroundResource(R.drawable.nim_message_item_left_selector);
                plainText.setPadding(ScreenUtil.dip2px(20), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) plainText.getLayoutParams();
                layoutParams.gravity = Gravity.LEFT;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
        } else {
            if (content.getType() == BQMMContent.MSG_TYPE_FACE) {
                bqmmText.setVisibility(View.VISIBLE);
                plainText.setVisibility(View.GONE);
                bqmmText.setPadding(0, 0, ScreenUtil.dip2px(9), ScreenUtil.dip2px(8));
                ((LinearLayout.LayoutParams) bqmmText.getLayoutParams()).gravity = Gravity.RIGHT;
            } else {
                bqmmText.setVisibility(View.GONE);
                plainText.setVisibility(View.VISIBLE);
                plainText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
                plainText.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) plainText.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
        }
    }

    /**
     * No base background; the bubble comes from plainText's selector, and face content has none.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
