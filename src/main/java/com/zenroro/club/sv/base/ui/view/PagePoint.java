/*
 * Shows a horizontal, centred row of page-indicator dots. It expects its children to be
 * ImageViews. setPointSelected puts the point_select background on the child at the given index
 * and restores the point background on the previous one, whose index is kept in selectedIndex.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zy.tianwo.chat.R;

public class PagePoint extends LinearLayout {
	private int selectedIndex;
	private Context context;

	public PagePoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setGravity(Gravity.CENTER);
		this.setOrientation(HORIZONTAL);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 设置点选中
	 */
	public void setPointSelected(int currentIndex) {
		ImageView currentPoint = (ImageView) getChildAt(currentIndex);
		// An index with no child is ignored, and the previous selection stays as it was.
		if (null == currentPoint) return;
		((ImageView)getChildAt(selectedIndex)).setBackgroundResource(R.drawable.point);
		//设置选中背景
        currentPoint.setBackgroundResource(R.drawable.point_select);
		selectedIndex = currentIndex;
	}
}
