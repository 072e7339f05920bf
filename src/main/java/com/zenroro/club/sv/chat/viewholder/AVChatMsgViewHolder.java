/*
 * Renders the SDK's own call-record message. Icon side and text colour follow the message
 * direction, and the status line is built from the attachment's call state. A tap passes the
 * attachment's call type straight to the adapter's event listener unless the call cache reports
 * busy; no permission request happens first.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.zy.tianwo.chat.R;

public class AVChatMsgViewHolder extends MsgViewHolderBase {

	private ImageView typeIcon;
	private ImageView typeIconRight;
	private TextView stateText;

	private void updateIconVisibility(boolean toRight) {
		typeIcon.setVisibility(toRight ? View.GONE : View.VISIBLE);
		typeIconRight.setVisibility(toRight ? View.VISIBLE : View.GONE);
	}

	/**
	 * Audio calls use the audio drawable and every other type uses the video one. Grey text goes
	 * with the left icon and white text with the right icon.
	 */
	private void layoutByDirection() {
		AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
		if (isReceivedMessage()) {
			updateIconVisibility(false);

			if (attachment.getType() == AVChatType.AUDIO) {
				typeIcon.setImageResource(R.drawable.avchat_left_type_audio);
			} else {
				typeIcon.setImageResource(R.drawable.avchat_left_type_video);
			}
			stateText.setTextColor(context.getResources().getColor(R.color.color_grey_999999));

		} else {
			updateIconVisibility(true);

			if (attachment.getType() == AVChatType.AUDIO) {
				typeIconRight.setImageResource(R.drawable.avchat_right_type_audio);
			} else {
				typeIconRight.setImageResource(R.drawable.avchat_right_type_video);
			}
			stateText.setTextColor(Color.WHITE);
		}
	}

	@Override
	protected int getContentResId() {
		return R.layout.nim_message_item_avchat;
	}

	@Override
	protected void inflateContentView() {
		typeIcon = (ImageView) findViewById(R.id.message_item_avchat_type_img);
		stateText = (TextView) findViewById(R.id.message_item_avchat_state);
		typeIconRight = (ImageView) findView(R.id.message_item_avchat_type_in_img_right);
	}

	@Override
	protected void bindContentView() {
		if (message.getAttachment() == null) {
			return;
		}

		layoutByDirection();

		bindStateText();
	}

	@Override
	protected void onItemClick() {
		if (AVChatCache.getInstance().isBusy()) {
			CommonUtils.showToast(context, "正在通话中");
			return;
		}

		AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
		// The listener gets the call type exactly as stored on the attachment.
		getAdapter().getEventListener().onAVChatItemClick(attachment.getType());
	}

	private void bindStateText() {
		AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
		// This starting value is what Canceled shows, because that case leaves it unchanged. Any
		// state without a case ends with an empty string.
		String stateText = "已取消";
		switch (attachment.getState()) {
		case Success:
			// Success shows the duration prefix followed by the attachment's duration as formatted
			// by TimeUtil.secToTime.
			stateText = context.getString(R.string.avchat_time) + TimeUtil.secToTime(attachment.getDuration());
			break;
		case Missed:
			// Missed and Rejected use different wording depending on whether this side received or
			// sent the message.
			stateText = isReceivedMessage() ? "对方已取消" : "已取消";
			break;
		case Rejected:
			stateText = isReceivedMessage() ? context.getString(R.string.avchat_refuse) : "对方已拒绝";
			break;
		case Canceled:
			break;
		default:
			stateText = "";
			break;
		}

		this.stateText.setText(stateText);
	}
}
