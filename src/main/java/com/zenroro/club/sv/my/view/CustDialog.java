/*
 * Shows a menu dialog of image actions: pick image, camera, delete and an album entry. Callers set
 * flags, the pick-button label and a click listener, then show the dialog. onCreate inflates the
 * layout and applies these settings, so the setters only take effect if called before the first
 * show. Each entry's click goes to the caller's listener, and then the dialog dismisses itself.
 */
package com.zenroro.club.sv.my.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zy.tianwo.chat.R;

public class CustDialog extends AlertDialog {

	public CustDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public CustDialog(Context context) {
		super(context);
	}

	private String pickImageName;
	private View.OnClickListener btnListener;
	private View.OnClickListener innerListener;
	private RelativeLayout yhimagemenu;

	private boolean hideDeletaBtnFlag = false;
	private boolean hideCameraBtnFlag = false;
	private boolean hideImg = false;

	private boolean hideImgDeletaBtnFlag = false;
	private boolean showImgDeletaBtnFlag = false;

	private void hideCameraBtn() {
		findViewById(R.id.camera_line).setVisibility(View.GONE);
		findViewById(R.id.pick_camera).setVisibility(View.GONE);
	}

	private void hideDeleteBtn() {
		findViewById(R.id.delete_line).setVisibility(View.GONE);
		findViewById(R.id.delete).setVisibility(View.GONE);
	}

	private void hideOptimizationImg() {
		findViewById(R.id.yhimagemenu).setVisibility(View.GONE);
		findViewById(R.id.imagemenu_line).setVisibility(View.GONE);
	}

	/**
	 * Unlike hideDeleteBtn, this keeps the divider line visible and removes only the delete
	 * button.
	 */
	private void hideImgDeleteBtn() {
		findViewById(R.id.delete_line).setVisibility(View.VISIBLE);
		findViewById(R.id.delete).setVisibility(View.GONE);
	}

	private void showImgDeleteBtn() {
		findViewById(R.id.delete_line).setVisibility(View.VISIBLE);
		findViewById(R.id.delete).setVisibility(View.VISIBLE);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cust_dialog);

		// Shared by all four menu entries: it forwards the tapped view to the listener from
		// setClickListener, which must be set before any tap, then closes the dialog.
		innerListener = (view) -> {
			btnListener.onClick(view);
			dismiss();
		};
		findViewById(R.id.pick_image).setOnClickListener(innerListener);
		findViewById(R.id.delete).setOnClickListener(innerListener);
		findViewById(R.id.pick_camera).setOnClickListener(innerListener);
		//优化相册
		findViewById(R.id.yhimagemenu).setOnClickListener(innerListener);
		((Button) findViewById(R.id.pick_image)).setText(pickImageName);

		// 是否隐藏删除按钮
		if (hideImgDeletaBtnFlag)
			hideImgDeleteBtn();

		if (showImgDeletaBtnFlag)
			showImgDeleteBtn();

		// The flags apply in sequence, so a later one overrides an earlier one. With both the show
		// and hide-delete flags true, showImgDeleteBtn makes the button visible and hideDeleteBtn
		// then removes it and its divider.
		if (hideDeletaBtnFlag)
			hideDeleteBtn();

		// 是否隐藏照相按钮
		if (hideCameraBtnFlag)
			hideCameraBtn();
		
		if (hideImg)
			hideOptimizationImg();
	}

	public void setClickListener(View.OnClickListener listener) {
		this.btnListener = listener;
	}

	public void setHideCameraBtnFlag(boolean flag) {
		this.hideCameraBtnFlag = flag;
	}

	public void setHideDeleteBtnFlag(boolean flag) {
		this.hideDeletaBtnFlag = flag;
	}
	public void setHideImg(boolean flag) {
		this.hideImg = flag;
	}

	public void setHideImgDeleteBtn(boolean flag) {
		this.hideImgDeletaBtnFlag = flag;
	}

	public void setPickImageName(String name) {
		this.pickImageName = name;
	}

	/**
	 * Writes to the button directly, so it only works once onCreate has set the layout. Unlike
	 * setPickImageName, it returns this for chaining.
	 */
	public CustDialog setPickName(CharSequence name) {
		((Button) findViewById(R.id.pick_image)).setText(name);
		return this;
	}

	public void setShowImgDeletaBtn(boolean flag) {
		this.showImgDeletaBtnFlag = flag;
	}

}
