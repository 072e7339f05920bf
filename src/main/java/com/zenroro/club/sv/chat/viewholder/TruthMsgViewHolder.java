/*
 * Renders a question-and-answers message from a media attachment: the question as a bubble, each
 * non-empty answer as its own tappable text view, and an optional tips line. Binding first aligns
 * the bubble and answers left or right by message direction, then rebuilds the answer list. The
 * first answer gets a different click listener type from the rest, and each listener is built with
 * this holder and its answer. submitAnswer posts an answer id to the answer endpoint, and
 * showRechargeDialog logs an event and opens the recharge dialog.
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
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.bean.http.TruthApplyResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.chat.attachment.MediaAttachment;
import com.zenroro.club.sv.chat.model.ChatMessageBean;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;
import java.util.Map;

public class TruthMsgViewHolder extends MsgViewHolderBase {

	private TextView contentText;
	private LinearLayout parentLayout;
	private LinearLayout answerLayout;
	private LinearLayout answerContainer;
	private TextView tipsText;
	/**
	 * Attachment of the message last bound, set in bindAnswers. submitAnswer reads the question id
	 * from it, so it only makes sense after a bind.
	 */
	private MediaAttachment truthAttachment;

    /**
     * Received messages use the left bubble, padding 20dp on the left and 10dp on the right, and
     * left gravity. Sent messages mirror this with 10dp and 15dp padding. The answer block gets a
     * 10dp margin on the bubble side only, and the other side is set to zero so that a rebind in
     * the opposite direction does not keep the old margin.
     */
    private void layoutDirection(){
        if(isReceivedMessage()){
            contentText.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            contentText.setPadding(ScreenUtil.dip2px(20), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            ((LinearLayout.LayoutParams)contentText.getLayoutParams()).gravity = Gravity.LEFT;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)answerLayout.getLayoutParams();
            // density × 10 turns 10dp into pixels; at density 2.0 this is 20px.
            params.leftMargin = (int)(ScreenUtil.density * 10);
            params.rightMargin = 0;
            params.gravity = Gravity.LEFT;

            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)parentLayout.getLayoutParams();
            frameLayoutParams.gravity = Gravity.LEFT;

        }else{
            contentText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            contentText.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            ((LinearLayout.LayoutParams)contentText.getLayoutParams()).gravity = Gravity.RIGHT;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)answerLayout.getLayoutParams();
            params.rightMargin = (int)(ScreenUtil.density * 10);
            params.leftMargin = 0;
            params.gravity = Gravity.RIGHT;

            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)parentLayout.getLayoutParams();
            frameLayoutParams.gravity = Gravity.RIGHT;
        }
    }


	@Override
	protected int getContentResId() {
		return R.layout.msg_item_truth;
	}

	@Override
	protected void inflateContentView() {
		contentText = (TextView) findView(R.id.message_item_truth_text);
		parentLayout = (LinearLayout) findView(R.id.message_item_truth_parent);
		answerLayout = (LinearLayout) findView(R.id.message_item_truth_answer);
		answerContainer = (LinearLayout) findView(R.id.message_item_truth_answer_layout);
		tipsText = (TextView) findView(R.id.message_item_truth_tips);
	}

	@Override
	protected void bindContentView() {
        layoutDirection();
        bindAnswers();
	}

	/**
	 * Both sides return 0; layoutDirection sets the bubble background on contentText instead.
	 */
	@Override
	protected int leftBackground() {
		return 0;
	}

	@Override
	protected int rightBackground() {
		return 0;
	}

	@Override
	protected void onItemClick() {
		super.onItemClick();
	}

	private void bindAnswers() {
		// Cached in the field so that later calls such as submitAnswer can reach the question id.
		truthAttachment = (MediaAttachment) message.getAttachment();
		if (truthAttachment == null) return;

		String question = truthAttachment.getQuestion();
		if (!TextUtils.isEmpty(question)) {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(question);
			contentText.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
			contentText.setOnClickListener(new DareTextClickListener(this));
			// Shows emoji in the question as image spans aligned to the bottom of the line.
			MoonUtil.identifyFaceExpression(NimUIKit.getContext(), contentText, question,
					ImageSpan.ALIGN_BOTTOM);
			// LinkMovementMethod makes link spans in the question clickable. The base long-click
			// listener is attached as well so long presses still work.
			contentText.setMovementMethod(LinkMovementMethod.getInstance());
			contentText.setOnLongClickListener(longClickListener);
		} else {
			contentText.setVisibility(View.GONE);
		}

		// Cleared first; otherwise answer views from earlier binds would pile up.
		answerContainer.removeAllViews();
		List<ChatMessageBean> answers = truthAttachment.getAnswers();
		if (answers != null && answers.size() > 0) {
			// i counts positions in the full list. If answer 0 has empty content, no view gets the
			// first-answer listener, and the first visible answer gets the 10dp top margin.
			for (int i = 0; i < answers.size(); i++) {
				ChatMessageBean answer = answers.get(i);
				String text = answer.getContent();
				if (!TextUtils.isEmpty(text)) {
					// Inflated without a parent and then added with addView, so its layout params
					// are LinearLayout defaults. That is why the cast at 483 only works after
					// addView.
					TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.msg_item_truth_answer_text, null);
					answerContainer.addView(textView);
					textView.setText(text);
					if (i == 0) {
						textView.setOnClickListener(new DareFirstAnswerClickListener(this, answer));
					} else {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
						params.topMargin = (int) (ScreenUtil.density * 10);
						textView.setOnClickListener(new DareAnswerClickListener(this, answer));
					}
				}
			}
		}

		// The tips line is hidden when empty, so a rebind does not show the previous message's
		// tips.
		String tips = truthAttachment.getTips();
		if (!TextUtils.isEmpty(tips)) {
			tipsText.setVisibility(View.VISIBLE);
			tipsText.setText(tips);
		} else {
			tipsText.setVisibility(View.GONE);
		}
	}

	/**
	 * The form is the login params plus question_id and answer_id. For example, question 12 and
	 * answer 3 post "12" and "3". The response is parsed as TruthApplyResponse by a callback that
	 * holds this holder.
	 */
	final void submitAnswer(int answerId) {
		Map<String, String> params = CommonUtils.getLoginParams();
		params.put("question_id", "" + truthAttachment.getQuestionId());
		params.put("answer_id", "" + answerId);
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/trueordare/answer"), new RequestParams(params),
				new TruthAnswerCoinFirstCallback(this, TruthApplyResponse.class));
	}

	/**
	 * Records the recharge alert with source "1v1" and reason "truth_coin_shortage", then opens
	 * the dialog intent built without a uid.
	 */
	final void showRechargeDialog() {
		AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "truth_coin_shortage");
		Intent rechargeDialogIntent = RechargeDialogActivity.createIntentWithoutUid(context, "1v1");
		context.startActivity(rechargeDialogIntent);
	}
}
