/*
 * Builder-style alert dialog whose setters return this, so calls can be chained after
 * construction. The constructor inflates a fixed-width layout with a content area and a hidden
 * bottom bar. Adding either button reveals the bar, and the divider between the buttons appears
 * only once both are visible. The content methods replace the single child of the content area;
 * text content is sized to the window width minus a side inset. The positive button's listener
 * depends on the enabled flag at the moment it is attached.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

public class CustomAlertDialog extends Dialog {
	private LinearLayout bottomLayout = null;

	private Context context = null;

	private LayoutInflater inflater = null;

	private Window window;

	private DisplayMetrics dm = null;

	/**
	 * Gate read by setPositiveClickListener at attach time; setting it back to true does not
	 * re-attach a listener that was skipped.
	 */
	private boolean enabled = true;

	private Button positiveBtn;

	private Button negativeBtn;

	private LinearLayout contentLayout;

	/**
	 * One instance is given to both the content area and the bottom bar, so any change to it
	 * affects both.
	 */
	private LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private View buttonLine;
	private View bottomLine;
	private ImageView topImage;
	private int contentWidth;

	public CustomAlertDialog(Context context) {
		super(context, R.style.msDialogTheme);
		init(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void init(Context context, int width, int height) {
		window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setContentView(R.layout.dialog_default);

		this.context = context;

		dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams windowManager = window.getAttributes();
		// Text content width is the window width less 100 dp. For example, with defaultMargin 900
		// px and density 3 this gives 900 - 300 = 600 px.
		contentWidth = (int) (DefaultSizes.defaultMargin - 100 * dm.density);
		windowManager.width = (int) DefaultSizes.defaultMargin;
		windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(windowManager);

		inflater = LayoutInflater.from(context);

		contentLayout = (LinearLayout) findViewById(R.id.dialog_content_main);
		contentLayout.setLayoutParams(contentParams);

		positiveBtn = (Button) findViewById(R.id.dialog_positive_button);
		negativeBtn = (Button) findViewById(R.id.dialog_negative_button);
		buttonLine = findViewById(R.id.dialog_button_line);
		bottomLine = findViewById(R.id.dialog_bottom_line);
		bottomLayout = (LinearLayout) findViewById(R.id.dialog_bottom);
		bottomLayout.setLayoutParams(contentParams);

		topImage = (ImageView) findViewById(R.id.dialog_top_img);
	}

	public CustomAlertDialog setTopTitle(CharSequence title) {
		TextView text = (TextView) findViewById(R.id.dialog_top_title);
		text.setText(title);
		text.setVisibility(View.VISIBLE);
		return this;
	}

	public CustomAlertDialog setPositiveButton(CharSequence text,
			View.OnClickListener listener) {
		positiveBtn.setText(text);
		setPositiveClickListener(listener);
		return this;
	}

	public CustomAlertDialog setPositiveClickListener(
			View.OnClickListener listener) {
		positiveBtn.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomLine.setVisibility(View.VISIBLE);
		// Whichever button is made visible second turns on the divider, so the order of the two
		// setter calls does not matter.
		if (negativeBtn.getVisibility() == View.VISIBLE) {
			buttonLine.setVisibility(View.VISIBLE);
		}
		// While disabled, the listener is dropped rather than stored, and a later
		// setPositiveEnabled(true) leaves the button without it.
		if (enabled)
			positiveBtn.setOnClickListener(listener);
		return this;
	}

	public CustomAlertDialog addDefaultContentView(View view) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		addContentView(view, params);
		return this;
	}

	/**
	 * Overloads Dialog.addContentView with a narrower params type. A call with plain
	 * ViewGroup.LayoutParams reaches the Dialog version instead and bypasses the content area.
	 */
	public CustomAlertDialog addContentView(View view,
			LinearLayout.LayoutParams params) {
		contentLayout.setVisibility(View.VISIBLE);
		// Clearing first keeps at most one content view, so each add call replaces the previous
		// one.
		contentLayout.removeAllViews();
		contentLayout.addView(view, params);
		return this;
	}

	public CustomAlertDialog addTextContent(CharSequence text) {
		// Inflating with no parent drops the layout's own root params, and addDefaultContentView
		// supplies the width instead.
		TextView textView = (TextView) inflater.inflate(R.layout.dialog_textview, null);

		textView.setText(text);

		addDefaultContentView(textView);
		return this;
	}

	public CustomAlertDialog addTextContentWithGravity(CharSequence text, int gravity) {
		TextView textView = (TextView) inflater.inflate(R.layout.dialog_textview, null);

		textView.setText(text);
		textView.setGravity(gravity);

		addDefaultContentView(textView);
		return this;
	}

	public CustomAlertDialog setNegativeButton(CharSequence text,
			View.OnClickListener listener) {
		negativeBtn.setText(text);
		setNegativeClickListener(listener);
		return this;
	}

	public CustomAlertDialog setNegativeClickListener(
			View.OnClickListener listener) {
		negativeBtn.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomLine.setVisibility(View.VISIBLE);
		negativeBtn.setOnClickListener(listener);
		if (positiveBtn.getVisibility() == View.VISIBLE) {
			buttonLine.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public void setPositiveEnabled(boolean enabled) {
		this.enabled = enabled;
		// Only clickability and text color change here; any click listener attached earlier stays
		// in place.
		positiveBtn.setClickable(enabled);
		if (enabled) {
			positiveBtn.setTextColor(ContextCompat.getColor(context, R.color.color_ff6767));
		} else {
			positiveBtn.setTextColor(ContextCompat.getColor(context, R.color.gray_77));
		}
	}
}
