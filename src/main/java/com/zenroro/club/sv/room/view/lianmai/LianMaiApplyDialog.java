/*
 * Modal dialog for the viewer's side of a link-mic request, showing one of four states: apply,
 * wait, refuse or accept. The constructor sets a wrap-content window, and bindState then picks the
 * icon, title, button label and close-view visibility for the given state; only the apply state
 * shows the close view. The main button dismisses the dialog until a caller passes its own handler
 * to setButtonListener. That call has to come after construction, because the button is looked up
 * during construction.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class LianMaiApplyDialog extends Dialog {
	private TextView mApplyButton;
	
    public LianMaiApplyDialog(Context context, LianmaiState state) {
        super(context, R.style.msDialogTheme);
        setup(state);
    }

    private void setup(LianmaiState state) {
        Window window = getWindow();
        if (null != window) {
        	window.setContentView(R.layout.dialog_lianmai_apply);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            bindState(state);
            
            // The back key and outside touches cannot close the dialog, so only the main button or
            // the close view can.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
    private void bindState(LianmaiState state) {
    	ImageView imgView = (ImageView) findViewById(R.id.dialog_lianmai_apply_img);
    	TextView title = (TextView) findViewById(R.id.dialog_lianmai_apply_title);
    	mApplyButton = (TextView) findViewById(R.id.dialog_lianmai_apply_btn);
    	mApplyButton.setOnClickListener(new ApplyDialogDismissListener(this));
    	View close = findViewById(R.id.dialog_lianmai_apply_close);
    	close.setOnClickListener(new ApplyDialogCloseListener(this));
    	// A state other than these four keeps the layout's default image and text, and the close
    	// view keeps its layout visibility.
    	if (state == LianmaiState.Apply) {
    		imgView.setImageResource(R.drawable.dialog_lianmai_apply_icon);
    		title.setText("确定申请语音连麦吗？");
    		mApplyButton.setText("申请连麦");
    		close.setVisibility(View.VISIBLE);
    	} else if (state == LianmaiState.Wait) {
    		imgView.setImageResource(R.drawable.dialog_lianmai_apply_icon);
    		title.setText("正在等待主播同意...");
    		mApplyButton.setText("取消连麦");
    		close.setVisibility(View.GONE);
    	} else if (state == LianmaiState.Refuse) {
    		imgView.setImageResource(R.drawable.dialog_she_huang);
    		title.setText("主播未同意你的连麦");
    		mApplyButton.setText("知道了");
    		close.setVisibility(View.GONE);
    	} else if (state == LianmaiState.Accept) {
    		imgView.setImageResource(R.drawable.dialog_lianmai_apply_icon);
    		title.setText("主播已同意！和她聊点有趣\n的吧～");
    		mApplyButton.setText("知道了");
    		close.setVisibility(View.GONE);
    	}
    }
    /**
     * A null listener is ignored, so the dismiss handler stays. A non-null one replaces that
     * handler completely, so it must call dismiss itself if the dialog should close.
     */
    public void setButtonListener(View.OnClickListener listener) {
    	if (null != listener) {
    		mApplyButton.setOnClickListener(listener);
    	}
    }
}
