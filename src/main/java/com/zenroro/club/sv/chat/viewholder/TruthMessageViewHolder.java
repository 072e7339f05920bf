/*
 * Renders a truth-or-dare message: a question bubble, a list of answer rows built from the
 * BurnAttachment, and an optional tips line. The layout is mirrored for received and sent
 * messages. Only the receiver gets clickable answers; each tap calls sendAnswer, which posts the
 * agree id and answer code. TruthAnswerResponseCallback then updates the balance, shows tips or
 * opens the recharge dialog through showRechargeDialog. The attachment field is cached on each
 * bind and must be set before sendAnswer runs.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.content.Intent;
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

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.bean.http.TruthApplyResponse;
import com.zenroro.club.sv.chat.attachment.BurnAttachment;
import com.zenroro.club.sv.chat.model.ChatMessageBean;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;
import java.util.Map;

public class TruthMessageViewHolder extends MsgViewHolderBase {

    private TextView contentText;
    private LinearLayout parentLayout;
    private LinearLayout answerContainer;
    private LinearLayout answersLayout;
    private TextView tipsText;
    /**
     * Set on every bind; sendAnswer reads its agree id, so it always reflects the message last
     * bound to this holder.
     */
    private BurnAttachment attachment;

    /**
     * Mirrors the layout by direction. Received messages get the left bubble, 20dp left padding
     * and left gravity; sent messages get the right bubble and right gravity. Each branch also
     * zeroes the opposite margin to clear values left over from a recycled bind.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            contentText.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            contentText.setPadding(ScreenUtil.dip2px(20), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
            leftLayoutParams.gravity = Gravity.LEFT;
            leftLayoutParams = (LinearLayout.LayoutParams) answerContainer.getLayoutParams();
            // density × 10 is 10dp in pixels, truncated; for example a density of 2.75 gives 27.
            leftLayoutParams.leftMargin =(int) (ScreenUtil.density * 10);
            leftLayoutParams.rightMargin = 0;
            leftLayoutParams.gravity = Gravity.LEFT;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
            params.gravity = Gravity.LEFT;
        } else {
            contentText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            contentText.setPadding( ScreenUtil.dip2px(10),ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
            rightLayoutParams.gravity = Gravity.RIGHT;
            rightLayoutParams = (LinearLayout.LayoutParams) answerContainer.getLayoutParams();
            rightLayoutParams.rightMargin = (int) (ScreenUtil.density * 10);
            rightLayoutParams.leftMargin = 0;
            rightLayoutParams.gravity = Gravity.RIGHT;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
            params.gravity = Gravity.RIGHT;
        }
    }

    @Override
    protected void bindContentView() {
        // Direction is set first, so the text colour and listeners set in bindTruthContent apply
        // to views already laid out for this side.
        layoutDirection();
        bindTruthContent();
    }


    @Override
    protected void inflateContentView() {
        contentText = (TextView) findView(R.id.message_item_truth_text);
        parentLayout = (LinearLayout) findView(R.id.message_item_truth_parent);
        answerContainer = (LinearLayout) findView(R.id.message_item_truth_answer);
        answersLayout = (LinearLayout) findView(R.id.message_item_truth_answer_layout);
        tipsText = (TextView) findView(R.id.message_item_truth_tips);
    }

    /**
     * The override does nothing beyond the base call. Declaring it here puts this protected method
     * in this package, so TruthTextClickListener can call it.
     */
    @Override
    protected void onItemClick() {
        super.onItemClick();
    }

    private void bindTruthContent() {
        attachment = (BurnAttachment) message.getAttachment();
        // Without an attachment the views are left as the previous bind set them.
        if (attachment == null) {
            return;
        }
        String content = attachment.getQuestion();
        if (!TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
            contentText.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
            contentText.setOnClickListener(new TruthTextClickListener(this));
            // Replaces the plain text set above with emoji image spans; the colour must be set
            // before, because link movement keeps links in it tappable.
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), contentText, content, ImageSpan.ALIGN_BOTTOM);
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setOnLongClickListener(longClickListener);
        } else {
            contentText.setVisibility(View.GONE);
        }

        // Answer rows are rebuilt on every bind, so clearing first stops rows from a recycled
        // message from piling up.
        answersLayout.removeAllViews();
        List<ChatMessageBean> answerList = attachment.getAnswers();
        if (answerList != null && answerList.size() > 0) {
            for (int i = 0; i < answerList.size(); i++) {
                ChatMessageBean answer = answerList.get(i);
                // Empty answers are skipped but still take their index. If the first answer is
                // empty, the second row gets a top margin and a TruthAnswerClickListener.
                if (TextUtils.isEmpty(answer.getContent())) {
                    continue;
                }
                TextView questionText = (TextView) LayoutInflater.from(context).inflate(R.layout.msg_item_truth_answer_text, null);
                // The row is added before its layout params are read. Inflating with a null root
                // leaves no params, so addView supplies LinearLayout params and the cast below
                // succeeds.
                answersLayout.addView(questionText);
                questionText.setText(answer.getContent());
                if (i == 0) {
                    // Only the receiver can pick an answer; on sent messages the rows show text
                    // only.
                    if (isReceivedMessage()) {
                        questionText.setOnClickListener(new TruthFirstAnswerClickListener(this, answer));
                    }
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) questionText.getLayoutParams();
                    // Every row after index 0 gets a 10dp gap above it; the first sits flush.
                    layoutParams.topMargin = (int) (ScreenUtil.density * 10);
                    if (isReceivedMessage()) {
                        questionText.setOnClickListener(new TruthAnswerClickListener(this, answer));
                    }
                }
            }
        }
        // Tips are shown only on received messages that carry non-empty tips text; otherwise they
        // are hidden.
        if (isReceivedMessage()) {
            String tips = attachment.getTips();
            if (!TextUtils.isEmpty(tips)) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(tips);
            } else {
                tipsText.setVisibility(View.GONE);
            }
        } else {
            tipsText.setVisibility(View.GONE);
        }
    }

    final void sendAnswer(int answer_id) {
        Map<String, String> params = CommonUtils.getLoginParams();
        // Values are sent as strings; for example agree id 42 and answer 3 become "42" and "3".
        // The login params from CommonUtils form the base of the map.
        params.put("agree_id", attachment.getAgreeId() + "");
        params.put("answer_id", answer_id + "");
        // The reply goes to TruthAnswerResponseCallback, which casts it to TruthApplyResponse, so
        // the class passed here must match.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/trueordare/agree"), new RequestParams(params), new TruthAnswerResponseCallback(this, TruthApplyResponse.class));
    }

    final void showRechargeDialog() {
        // Logs a recharge-alert event under the "1v1" source, then opens the recharge screen built
        // without a user id.
        AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_audio_or_video_coin_shortage");
        Intent intent = RechargeDialogActivity.createIntentWithoutUid(context, "1v1");
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_truth;
    }

    @Override
    protected int leftBackground() {
        // Both backgrounds return 0; the bubble look comes instead from the selector that
        // layoutDirection puts on contentText.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
