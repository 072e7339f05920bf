/*
 * Offers a choice between audio and video chat, each labelled with an optional price, and hands
 * the pick to the listener given at construction. The constructor calls setupViews, which binds
 * the views and gives each of the three buttons a small listener class that holds this dialog. The
 * video listener reports AVChatType.VIDEO and then dismisses.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

public class ChatTypeDialog extends Dialog {

    /**
     * Package-visible so the click listener classes can reach it. It may be null, and the video
     * listener checks for that.
     */
    ChatTypeListener listener;

    public interface ChatTypeListener {

        void selectChat(AVChatType chatType);
    }

    public ChatTypeDialog(Context context, ChatTypeListener listener2, String audioPrice, String videoPrice) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        listener = listener2;
        setupViews(audioPrice, videoPrice);
    }

    private void setupViews(String audioPrice, String videoPrice) {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_avchat_layout);
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Width comes from DefaultSizes.defaultMargin truncated to int, and height wraps the
            // content.
            attrs.width = (int) DefaultSizes.defaultMargin;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attrs);
        }
        Button cancel = (Button) findViewById(R.id.dialog_avchat_cancel);
        View audio = findViewById(R.id.dialog_avchat_audio);
        TextView audioPriceView = (TextView) findViewById(R.id.dialog_avchat_audio_price);
        // A price such as "20" shows as " (20)". A null or empty price shows nothing.
        if (!TextUtils.isEmpty(audioPrice)) {
            audioPriceView.setText(" (" + audioPrice + ")");
        } else {
            audioPriceView.setText("");
        }
        View video = findViewById(R.id.dialog_avchat_video);
        TextView videoPriceView = (TextView) findViewById(R.id.dialog_avchat_video_price);
        if (!TextUtils.isEmpty(videoPrice)) {
            videoPriceView.setText(" (" + videoPrice + ")");
        } else {
            videoPriceView.setText("");
        }
        cancel.setOnClickListener(new CloseClickListener(this));
        audio.setOnClickListener(new AudioChatClickListener(this));
        video.setOnClickListener(new VideoChatClickListener(this));
    }
}
