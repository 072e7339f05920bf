/*
 * Shows text collapsed to a line limit, with a toggle label below it that expands or collapses it.
 * setText registers a one-time pre-draw check that picks the toggle's visibility and label from
 * the laid-out line count and mExpand. A click on the toggle flips the state and notifies an
 * optional ExpandStatusListener. The package-private fields are shared with those two listener
 * classes.
 */
package com.zenroro.club.sv.sweetcircle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.text.ColorLinkMovementMethod;
import com.zy.tianwo.chat.R;

/**
 * 可扩展文本展示框
 * 
 * 
 */
public class ExpandTextView extends LinearLayout {

	TextView mContentText;
	TextView mPlusText;
	int mMaxLines;
	private int mLineSpacing;
	ExpandStatusListener mListener;
	/**
	 * Read by the pre-draw check to restore the state after each setText; written by setExpand and
	 * by the toggle click.
	 */
	boolean mExpand;

	public ExpandTextView(Context context) {
		super(context);
		initViews();
	}

	public void setExpand(boolean expand) {
		this.mExpand = expand;
	}

	public void setExpandStatusListener(ExpandStatusListener mListener) {
		this.mListener = mListener;
	}

	public void setText(CharSequence text) {
		// The listener is added before the text changes so it runs on the draw that follows the
		// new layout.
		mContentText.getViewTreeObserver().addOnPreDrawListener(new ExpandPreDrawListener(this));
		mContentText.setText(text);
		mContentText.setMovementMethod(new ColorLinkMovementMethod(getResources().getColor(R.color.gray_cc)));
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, com.galderen.chat.R.styleable.ExpandTextView, 0, 0);
		try {
			// The line limit defaults to 3 and the extra line spacing to 0 px.
			mMaxLines = typedArray.getInt(com.galderen.chat.R.styleable.ExpandTextView_etvMaxLines, 3);
			mLineSpacing = typedArray.getDimensionPixelOffset(com.galderen.chat.R.styleable.ExpandTextView_etvLineSpacing, 0);
		} finally {
			typedArray.recycle();
		}
	}

	private void initViews() {
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
		mContentText = (TextView) findViewById(R.id.contentText);
		// With the one-argument constructor no attributes are read, so mMaxLines stays 0 and no
		// limit is set here.
		if (mMaxLines > 0) {
			mContentText.setMaxLines(mMaxLines);
		}
		if (mLineSpacing > 0) {
			// Adds mLineSpacing pixels between lines and leaves the multiplier at 1.
			mContentText.setLineSpacing(mLineSpacing, 1f);
		}
		mPlusText = (TextView) findViewById(R.id.textPlus);
		mPlusText.setOnClickListener(new ExpandToggleClickListener(this));
	}

	public ExpandTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before initViews, which applies them to the inflated text.
		readAttributes(attrs);
		initViews();
	}

	public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(attrs);
		initViews();
	}

	public boolean isExpanded() {
		return mExpand;
	}

	public interface ExpandStatusListener {

		/**
		 * 当isExpand为true时,内容会全部展开<br/>
		 * 当isExpand为false时,内容会缩小到最大行数maxLines.
		 * 
		 * @param isExpand
		 */
		void onExpandStatusChanged(boolean isExpand);
	}
}
