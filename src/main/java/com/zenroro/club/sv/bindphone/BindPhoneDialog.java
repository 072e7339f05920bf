/*
 * Shows a tip dialog that asks the user to bind a phone. It cannot be cancelled and is sized to
 * wrap its content. Its confirm button starts the one-key bind flow and its close button dismisses
 * it. Both listeners are wired during construction, and callers may replace the confirm behaviour
 * afterwards.
 */
package com.zenroro.club.sv.bindphone;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class BindPhoneDialog extends Dialog
{
	private Window window;
	private TextView contentText;
	private View closeButton, confirmButton;
	/**
	 * Package-visible so BindButtonListener can reach the host, which must be a BaseActivity.
	 */
	Context context;

	public BindPhoneDialog(Context context)
	{
		super(context, R.style.msDialogTheme);
		this.context = context;
		setCanceledOnTouchOutside(false);
		// Neither a back press nor a tap outside closes the dialog, so the close button or a
		// caller's dismiss is needed.
		setCancelable(false);
		initViews();
	}

	private void initViews()
	{
		window = getWindow();
		if (window != null) {
			window.setContentView(R.layout.dialog_bind_phone_tips);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}
		contentText = (TextView) findViewById(R.id.dialog_bind_phone_content);
		closeButton = findViewById(R.id.dialog_bind_phone_close);
		confirmButton=findViewById(R.id.dialog_bind_phone_btn);
		confirmButton.setOnClickListener(new BindButtonListener(this));
		closeButton.setOnClickListener(new CloseButtonListener(this));
	}



	public void setConfirmListener(View.OnClickListener listener){
		if (confirmButton!=null) {
			// This replaces the default BindButtonListener set in initViews rather than adding a
			// second handler.
			confirmButton.setOnClickListener(listener);
		}
	}

}
