/*
 * Receives slider, face-shape and filter changes from the beauty popup and applies them to
 * BeautyStreamManager's shared FURenderer. It stores them under the same preference keys that the
 * manager loads at init. Slider values are saved only when save is true, while shape and filter
 * choices are always stored.
 */
package com.zenroro.club.sv.social.helper;

import com.faceunity.beautycontrolview.entity.Filter;
import com.zenroro.club.sv.beauty.view.BeautyPopupWindow;

class BeautyParamListener implements BeautyPopupWindow.FilterListener
{
	final BeautyStreamManager owner;
	BeautyParamListener(BeautyStreamManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFaceParamChanged(int paramType, int progress, boolean save)
	{
		owner.ensureBeautyEngine();
		// Progress is scaled by 1/100, so a progress of 40 becomes a level of 0.4.
		float level = (float) progress * 1.0F / 100.0F;
		if (paramType == 1) {
			owner.beautyEngine.onBlurLevelSelected(level);
			if (save) {
				owner.preferences.put("beauty_grind", level);
			}
		}
		else if (paramType == 2) {
			owner.beautyEngine.onColorLevelSelected(level);
			if (save) {
				owner.preferences.put("beauty_white", level);
			}
		}
		else if (paramType == 3) {
			owner.beautyEngine.onRedLevelSelected(level);
			if (save) {
				owner.preferences.put("beauty_red", level);
			}
		}
		else if (paramType == 4) {
			owner.beautyEngine.onCheekThinningSelected(level);
			if (save) {
				owner.preferences.put("beauty_thin_face", level);
			}
		}
		else if (paramType == 5) {
			owner.beautyEngine.onEyeEnlargeSelected(level);
			if (save) {
				owner.preferences.put("beauty_big_eye", level);
			}
		}
	}

	@Override
	public void onShapeSelected(int shape)
	{
		owner.ensureBeautyEngine();
		// Shape codes 1 to 4 map to engine values 3, 0, 1 and 2. BeautySurfaceCallback uses the
		// same mapping, so change both together.
		if (shape == 1) {
			owner.beautyEngine.onFaceShapeSelected(3.0F);
		}
		else if (shape == 2) {
			owner.beautyEngine.onFaceShapeSelected(0.0F);
		}
		else if (shape == 3) {
			owner.beautyEngine.onFaceShapeSelected(1.0F);
		}
		else if (shape == 4) {
			owner.beautyEngine.onFaceShapeSelected(2.0F);
		}
		owner.preferences.put("beauty_face_shape", shape);
	}

	@Override
	public void onFilterSelected(Filter filter)
	{
		// Without an engine the filter is only saved, and it is applied when the surface is next
		// created.
		if (owner.beautyEngine != null) {
			owner.beautyEngine.onFilterSelected(filter);
		}

		owner.preferences.put("beauty_filter_name", filter.filterName());
	}
}
