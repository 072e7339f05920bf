/*
 * Shows a message in a view built from the avchat_huati_layout resource, with a close button. The
 * button's listener removes whatever float view AVChatCache currently holds from the window
 * manager, not necessarily this instance.
 */
package com.zenroro.club.sv.msg.avchat.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

/**
 * 音视频通话中显示话题文本的悬浮窗
 */
public class AVChatHuatiFloatView extends RelativeLayout {

    /**
     * Built during field initialisation, before any constructor body runs, so it exists by the
     * time initViews attaches it to the close button.
     */
    private View.OnClickListener closeListener = new FloatCloseListener(this);

    private TextView contentText;

    public AVChatHuatiFloatView(Context context) {
        super(context);
       initViews(context);
    }

    public AVChatHuatiFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AVChatHuatiFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
       // Because this view is passed as the root with attachToRoot defaulting to true, the
       // layout's children are added to this view and v is this view itself.
       View v = LayoutInflater.from(context).inflate(R.layout.avchat_huati_layout,this);
       contentText = v.findViewById(R.id.chatting_huati_content);
       View closeButton = v.findViewById(R.id.chatting_huati_close);
       closeButton.setOnClickListener(closeListener);
    }


    /**
     * A null or empty message is ignored, so the previously shown text stays in place.
     */
    public void setMsg(String msg){
       if(!TextUtils.isEmpty(msg) && contentText != null){
           contentText.setText(msg);
       }
    }

}
