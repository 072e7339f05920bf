/*
 * Callback given to the runtime permission request. Once camera, audio and storage permissions are
 * granted, it opens the mission screen with the tips and chatting text captured at request time.
 */
package com.zenroro.club.sv.social.helper;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

import java.lang.ref.WeakReference;

final class PermissionGrantedListener extends SuccessActionListener
{
	final WeakReference contextRef;
	final String[] tipsContent;
	final String chattingText;
	PermissionGrantedListener(WeakReference contextRef,String[] tipsContent,String chattingText)
	{
		this.contextRef=contextRef;
		this.tipsContent=tipsContent;
		this.chattingText=chattingText;
	}
	@Override
	public void onSuccess()
	{
		MissionLauncher.startMissionActivity(contextRef,tipsContent,chattingText);
	}
}
