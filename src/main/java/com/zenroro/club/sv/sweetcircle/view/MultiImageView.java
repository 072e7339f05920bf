/*
 * Lays out a post's images: a single image is sized from its stored dimensions, and several go in
 * a grid of three columns with square cells. setList stores the list, computes sizes and layout
 * params on first use, and rebuilds all child views. onMeasure can take the width from an exact
 * measure spec and re-run setList. Each image is loaded through ImageLoader with a placeholder and
 * reports its list index to an optional ItemClickListener.
 */
package com.zenroro.club.sv.sweetcircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.base.ui.view.ColorFilterImageView;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;

public class MultiImageView extends LinearLayout {
	/**
	 * Width available for images; 0 means it is not yet known, and layoutImages then adds only an
	 * empty placeholder view.
	 */
	public int MAX_WIDTH = 0;

	private List<SweetCircleImg> imageList;
	private int itemSize = 0;

	/**
	 * 长图最大高度
	 */
	private int maxImageHeight;

	private int spacing = ScreenUtil.dip2px(5);
	private int columns = 3;

	private FrameLayout.LayoutParams rootLayoutParams;

	/**
	 * 单张图片布局参数
	 */
	private LinearLayout.LayoutParams wrapLayoutParams;

	/**
	 * 多张图片第一列布局参数
	 */
	private LinearLayout.LayoutParams firstColumnParams;

	/**
	 * 多张图片其余列布局参数
	 */
	private LinearLayout.LayoutParams itemWithMarginParams;

	private LinearLayout.LayoutParams rowParams;

	public MultiImageView(Context context) {
		super(context);
	}

	private ItemClickListener itemClickListener;

	public MultiImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 根据imageView的数量初始化不同的View布局,还要为每一个image设置点击效果和点击回调
	 */
	private void layoutImages() {
		setOrientation(LinearLayout.VERTICAL);
		removeAllViews();
		if (MAX_WIDTH == 0) {
			addView(new View(getContext()));
			return;
		}
		if (null == imageList || imageList.size() == 0) {
			return;
		}
		int imageSize = imageList.size();
		if (imageSize == 1) {
			addView(createImageView(0, false));
		} else {
			// Ceiling division: 7 images give 7 / 3 = 2 plus 1 = 3 rows, and the root height
			// becomes 3 cells plus 2 spacings.
			int rowCount = imageSize / columns + (imageSize % columns > 0 ? 1 : 0);
			rootLayoutParams.height = rowCount * itemWithMarginParams.height + (rowCount - 1) * spacing;
			setLayoutParams(rootLayoutParams);

			for (int i = 0; i < rowCount; i++) {
				LinearLayout rowLayout = new LinearLayout(getContext());
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setLayoutParams(rowParams);
				if (i != 0) {
					// Top padding on each row after the first supplies the vertical spacing
					// counted in the height above.
					rowLayout.setPadding(0, spacing, 0, 0);
				}

				int columnCount = columns;

				// Only a partial last row uses the remainder: with 7 images the third row gets 7 %
				// 3 = 1 column.
				if (imageSize % columns != 0 && i == rowCount - 1) {
					columnCount = imageSize % columns;
				}

				if (i != rowCount - 1) {
					columnCount = columns;
				}

				addView(rowLayout);

				// Row i starts at list index i * 3, so each image keeps its list position.
				int rowOffset = i * columns;
				for (int j = 0; j < columnCount; j++) {
					rowLayout.addView(createImageView(j + rowOffset, true));
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MAX_WIDTH == 0) {
			// Only an EXACTLY spec gives a positive width here; the other modes return 0, which
			// leaves MAX_WIDTH unset.
			int widthSize = resolveMeasuredSize(widthMeasureSpec);
			if (widthSize > 0) {
				MAX_WIDTH = widthSize;
				if (imageList != null && imageList.size() > 0) {
					setList(imageList);
				}
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setList(List<SweetCircleImg> lists) throws IllegalArgumentException {
		if (lists == null) {
			throw new IllegalArgumentException("imageList is null...");
		}
		imageList = lists;
		if (MAX_WIDTH == 0) {
			// Example at 2x density, where spacing is 10 px: a MAX_WIDTH of 300 px gives cells of
			// (300 - 20) / 3 = 93 px. maxImageHeight is 150 dp scaled by 16/9, so 300 px becomes
			// 533.
			MAX_WIDTH = (int) (DefaultSizes.defaultMargin - ScreenUtil.dip2px(80));
			itemSize = (MAX_WIDTH - spacing * 2) / 3;
			maxImageHeight = ScreenUtil.dip2px(150) * 16 / 9;
			// Runs once together with the sizes, because the cell params depend on itemSize.
			initLayoutParams();
		}
		// 初始化
		layoutImages();
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	private int resolveMeasuredSize(int measureSpec) {
		final int mode = View.MeasureSpec.getMode(measureSpec);
		int width = View.MeasureSpec.getSize(measureSpec);
		if (mode == View.MeasureSpec.EXACTLY)// 指定了具体大小
		{

		} else if (mode == View.MeasureSpec.AT_MOST)// AT_MOST
													// wrap_content自适应(实际测量的是填充父窗体)
		{
			width = Math.min(0, width);
		} else {
			width = 0;
		}
		return width;
	}

	private ImageView createImageView(int index, final boolean gridView) {
		final int position = index;
		final SweetCircleImg data = imageList.get(position);
		ImageView imageView = new ColorFilterImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (gridView) {
			// Cells at index 0, 3, 6 and so on start a row and take no left margin; the others get
			// the spacing margin.
			imageView.setLayoutParams(index % columns == 0 ? firstColumnParams : itemWithMarginParams);
		} else {
			imageView.setAdjustViewBounds(true);
			// 图片最大的宽度和高度
			imageView.setMaxWidth(MAX_WIDTH);
			imageView.setMaxHeight(maxImageHeight);

			int desiredWidth = data.getWidth();
			int desiredHeight = data.getHeight();
			// Without stored dimensions, the image wraps its content within the max width and
			// height set above.
			if (desiredWidth == 0 || desiredHeight == 0) {
				rootLayoutParams.height = wrapLayoutParams.height;
				setLayoutParams(rootLayoutParams);
				imageView.setLayoutParams(wrapLayoutParams);
			} else {
				imageView.setScaleType(ImageView.ScaleType.FIT_START);

				int layoutWidth;
				int layoutHeight;
				// 横图
				if (desiredWidth > desiredHeight) {
					layoutHeight = ScreenUtil.dip2px(150);
					// Landscape example where 150 dp is 300 px: a 400x200 image becomes 300 px
					// high and 600 px wide. A width reaching MAX_WIDTH becomes -1, the
					// MATCH_PARENT value.
					layoutWidth = (int) (layoutHeight * ((float) desiredWidth / desiredHeight));
					layoutWidth = layoutWidth >= MAX_WIDTH ? -1 : layoutWidth;
				}
				// 竖图
				else if (desiredWidth < desiredHeight) {
					layoutWidth = ScreenUtil.dip2px(150);
					// Portrait example: a 200x400 image becomes 300 px wide and 600 px high, then
					// is capped at maxImageHeight.
					layoutHeight = (int) (layoutWidth * ((float) desiredHeight / desiredWidth));
					layoutHeight = layoutHeight >= maxImageHeight ? maxImageHeight : layoutHeight;
				} else {
					layoutHeight = layoutWidth = ScreenUtil.dip2px(150);
				}
				// The root height follows the single image so the container wraps it.
				rootLayoutParams.height = layoutHeight;
				setLayoutParams(rootLayoutParams);
				imageView.setLayoutParams(new LayoutParams(layoutWidth, layoutHeight));
			}
		}
		// The id is derived from the URL, so images with equal URLs share an id.
		imageView.setId(data.getUrl().hashCode());

		imageView.setOnClickListener(new ImageClickListener(index));

		ImageLoader.with(ChatManager.getAppContext()).load(data.getUrl())
				.placeholder(R.drawable.default_newblogface).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.into(imageView);
		return imageView;
	}

	private void initLayoutParams() {
		// The cast requires the view's own layout params to be FrameLayout params when setList
		// first runs.
		rootLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();
		wrapLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		firstColumnParams = new LinearLayout.LayoutParams(itemSize, itemSize);
		itemWithMarginParams = new LinearLayout.LayoutParams(itemSize, itemSize);
		itemWithMarginParams.setMargins(spacing, 0, 0, 0);
		rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public interface ItemClickListener {
		void onItemClick(View view, int position);
	}

	private class ImageClickListener implements View.OnClickListener {
		private int position;

		public ImageClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(v, position);
			}
		}
	}
}
