/*
 * Shows why a voice or video chat cannot start yet. The constructor sets up a wrap-content window
 * with the layout and then chooses the title, text and image from the chat type. onClick closes
 * the dialog from its single button.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

/**
 * 暂时无法语音/视频聊天的提示框
 */
public class NoChatDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Only AUDIO and VIDEO are matched; any other value, or null, leaves the title, text and image
     * unchanged here.
     */
    private AVChatType chatType;
    private Window window;

    private ImageView imageView;

    private TextView titleText;

    private TextView contentText;

    private TextView confirmButton;

    public NoChatDialog(Context context, AVChatType chatType) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.chatType = chatType;

        initViews();
    }

    private void initViews() {
        window = getWindow();
        window.setContentView(R.layout.dialog_no_chat_tips);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        imageView = (ImageView) findViewById(R.id.no_chat_img);
        titleText = (TextView) findViewById(R.id.no_chat_title);
        contentText = (TextView) findViewById(R.id.no_chat_content);
        confirmButton = (TextView) findViewById(R.id.no_chat_btn);
        confirmButton.setOnClickListener(this);


        if (chatType == AVChatType.AUDIO) {
            titleText.setText("暂时无法语音聊天");
            // The audio text names level 1 and the video text names level 2. The greeting is fixed
            // and is not chosen by session score.
            contentText.setText("Hi学长！你俩需要达到密友1级才能语音聊天。赶快换个角度试试吧！");
            imageView.setImageResource(R.drawable.no_chat_voice);
        } else if (chatType == AVChatType.VIDEO) {
            titleText.setText("暂时无法视频聊天");
            contentText.setText("Hi学长！你俩需要达到密友2级才能视频聊天。赶快换个角度试试吧！");
            imageView.setImageResource(R.drawable.no_chat_video);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch acts only on the button's id, and other views reach here only if they are
        // given this listener.
        switch (v.getId()) {
            case R.id.no_chat_btn:
                dismiss();
                break;
        }
    }
}
