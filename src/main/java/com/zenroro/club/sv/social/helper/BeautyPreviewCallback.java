/*
 * Passes each camera preview frame to the shared beauty engine and returns the engine's result.
 * When no engine exists, it returns true and leaves the frame untouched.
 */
package com.zenroro.club.sv.social.helper;

import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;

class BeautyPreviewCallback implements StreamingPreviewCallback
{
	final BeautyStreamManager owner;

	BeautyPreviewCallback(BeautyStreamManager owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int format, long timestamp)
	{
		return owner.beautyEngine == null ? true : owner.beautyEngine.onPreviewFrame(data, width, height, rotation, format, timestamp);
	}
}
