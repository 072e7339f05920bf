/*
 * Connects the beauty renderer to the streaming SDK's GL texture pipeline. When the surface is
 * created, it builds the renderer and applies all saved beauty settings. On each frame it swaps in
 * the processed texture, and when the surface is destroyed it releases the renderer.
 */
package com.zenroro.club.sv.social.helper;

import com.faceunity.beautycontrolview.entity.Filter;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

class BeautySurfaceCallback implements SurfaceTextureCallback
{
	final BeautyStreamManager owner;

	BeautySurfaceCallback(BeautyStreamManager owner)
	{
		this.owner = owner;
	}

	// Returns the processed texture, or the original one when beauty processing is unavailable or fails
	@Override
	public int onDrawFrame(int textureId, int width, int height, float[] transformMatrix)
	{
		int result = textureId;
		try {
			if (owner.beautyEngine == null) {
				return textureId;
			}

			result = owner.beautyEngine.onDrawFrame(textureId, width, height, transformMatrix);
		}
		catch (Exception e) {
			result = textureId;
		}

		return result;
	}

	@Override
	public void onSurfaceCreated()
	{
		// Applies the values loaded at init. Face-shape codes use the same mapping of 1 to 4 onto
		// 3, 0, 1 and 2 as BeautyParamListener, and any other code sets no shape.
		owner.ensureBeautyEngine();
		owner.beautyEngine.onBlurLevelSelected(owner.grindLevel);
		owner.beautyEngine.onColorLevelSelected(owner.whiteLevel);
		owner.beautyEngine.onRedLevelSelected(owner.redLevel);
		owner.beautyEngine.onCheekThinningSelected(owner.thinFaceLevel);
		owner.beautyEngine.onEyeEnlargeSelected(owner.bigEyeLevel);
		if (owner.faceShape == 1) {
			owner.beautyEngine.onFaceShapeSelected(3.0F);
		}
		else if (owner.faceShape == 2) {
			owner.beautyEngine.onFaceShapeSelected(0.0F);
		}
		else if (owner.faceShape == 3) {
			owner.beautyEngine.onFaceShapeSelected(1.0F);
		}
		else if (owner.faceShape == 4) {
			owner.beautyEngine.onFaceShapeSelected(2.0F);
		}
		// Only the saved filter name varies here, and the other constructor arguments are fixed.
		Filter filter = new Filter(owner.filterName, 0, "", 0);

		owner.beautyEngine.onFilterSelected(filter);


	}

	@Override
	public void onSurfaceDestroyed()
	{
		owner.releaseBeautyEngine();
	}

	@Override
	public void onSurfaceChanged(int width, int height)
	{
	}
}
