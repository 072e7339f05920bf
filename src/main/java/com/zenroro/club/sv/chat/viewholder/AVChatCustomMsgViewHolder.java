/*
 * Renders a custom call-record message and turns a tap into a call request that waits for
 * permissions. Binding puts the call icon on the left for received messages or the right for sent
 * ones, then picks the status text from the attachment's caller, boy and girl fields. A tap shows
 * a toast and stops if the call cache reports busy. Otherwise it asks for camera and microphone
 * for video, or microphone alone for audio. The matching permission listener then passes the call
 * type to the adapter's event listener.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.chat.attachment.AvChatCustomAttachment;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

/**
 * 聊天自定义通话消息ViewHolder
 */
public class AVChatCustomMsgViewHolder extends MsgViewHolderBase {

	/**
	 * Left icon, used for received messages. typeIconRight is the one for sent messages, and after
	 * layoutByDirection exactly one of the two is visible.
	 */
	private ImageView typeIcon;
	private ImageView typeIconRight;
	private TextView stateText;

	@Override
	protected void bindContentView() {
		// With no attachment, binding stops here and the views are not changed.
		if (message.getAttachment() == null) {
			return;
		}

		layoutByDirection();

		bindStateText();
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
	protected void onItemClick() {
		//通话中时忽略点击
		if (AVChatCache.getInstance().isBusy()) {
			CommonUtils.showToast(context, "正在通话中");
			return;
		}

		AvChatCustomAttachment attachment = (AvChatCustomAttachment) message.getAttachment();
		// Type 3 is audio and every other value is video. layoutByDirection uses the same test to
		// choose the icon drawable.
		AVChatType callType = (attachment.getType() == 3)
				? AVChatType.AUDIO
				: AVChatType.VIDEO;
		if (callType == AVChatType.VIDEO) {
			//请求视频通话
			AndPermissionCheck.requestPermission(
					new VideoCallPermissionListener(this, callType)
					, context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
		} else {
			//请求语音通话
			AndPermissionCheck.requestPermission(
					new AudioCallPermissionListener(this, callType)
					, context, Manifest.permission.RECORD_AUDIO);
		}
	}

	/**
	 * Received messages get the left icon and grey status text; sent messages get the right icon
	 * and white text.
	 */
	private void layoutByDirection() {
		AvChatCustomAttachment attachment = (AvChatCustomAttachment) message.getAttachment();

		if (isReceivedMessage()) {//显示左侧的icon
			updateIconVisibility(false);

			if (attachment.getType() == 3) {
				typeIcon.setImageResource(R.drawable.avchat_left_type_audio);
			} else {
				typeIcon.setImageResource(R.drawable.avchat_left_type_video);
			}

			stateText.setTextColor(context.getResources().getColor(R.color.color_grey_999999));

		} else {//显示右侧的icon
			updateIconVisibility(true);

			if (attachment.getType() == 3) {
				typeIconRight.setImageResource(R.drawable.avchat_right_type_audio);
			} else {
				typeIconRight.setImageResource(R.drawable.avchat_right_type_video);
			}

			stateText.setTextColor(Color.WHITE);
		}
	}

	/**
	 * true shows only the right icon and hides the left one with GONE; false does the reverse.
	 */
	private void updateIconVisibility(boolean toRight) {
		typeIcon.setVisibility(toRight ? View.GONE : View.VISIBLE);
		typeIconRight.setVisibility(toRight ? View.VISIBLE : View.GONE);
	}

	private void bindStateText() {
		// Three possible texts: the generic message when there is no caller uid, the boy text for
		// one narrow timeout case, and the girl text otherwise.
		AvChatCustomAttachment attachment = (AvChatCustomAttachment) message.getAttachment();

		//没有主叫uid时显示通用文案
		if (TextUtils.isEmpty(attachment.getAskUid())) {
			stateText.setText(attachment.getMsg());
		} else if (attachment.isTimeout()
				&& ("" + SessionState.getInstance().getUid()).equals(attachment.getAskUid())
				&& attachment.getAskUid().equals(attachment.getBoyUid())) {
			//超时，且自己是主叫、主叫与boyUid相同
			stateText.setText(attachment.getBoyMsg());
		} else {
			// Any other message that has a caller uid ends here. For example, uid 42 with askUid
			// "42" but boyUid "7" gives the girl text, and so does any call that did not time out.
			stateText.setText(attachment.getGirlMsg());
		}
	}

}
