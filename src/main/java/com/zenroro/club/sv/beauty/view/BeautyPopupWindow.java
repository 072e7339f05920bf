/*
 * Bottom popup with three tabs for beauty settings: skin sliders, face-shape presets with
 * thin-face and big-eye sliders, and a horizontal list of preview filters. The constructor
 * inflates and wires the views, fills the filter list from FilterEnum, then restores saved values
 * from the beauty_file preferences into the sliders, the selected filter and the shape. Slider
 * changes go to per-parameter listener classes that hold this popup, shape taps go through
 * selectShape, and a host hears about choices through the FilterListener passed to setListener.
 */
package com.zenroro.club.sv.beauty.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.commonLib.glide.ImageLoader;
import com.faceunity.beautycontrolview.FilterEnum;
import com.faceunity.beautycontrolview.entity.Filter;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

public class BeautyPopupWindow extends PopupWindow 
implements View.OnClickListener{
	private Context context;
	/**
	 * Preferences store opened under the name beauty_file; restoreSettings reads the slider values
	 * as floats that it scales by 100, the shape index and the filter name from it.
	 */
	private SpUtils prefs;
	/**
	 * Kept for the adapter, which inflates each filter row with it.
	 */
	private LayoutInflater inflater; 

	private TextView menu1Text;
	private TextView menu2Text;
	private TextView menu3Text;

	private View content1View;
	private BeautySeekBar grindSeekBar;
	private BeautySeekBar whiteSeekBar;
	private BeautySeekBar redSeekBar;

	private View content2View;
	private TextView shapeDefaultText;
	private TextView shapeGirlText;
	private TextView shapeWanghongText;
	private TextView shapeNatureText;
	private View shapeDefaultBtn;
	private View shapeGirlBtn;
	private View shapeWanghongBtn;
	private View shapeNatureBtn;

	private BeautySeekBar thinFaceSeekBar;
	private BeautySeekBar bigEyeSeekBar;

	private RecyclerView filterRecyclerView;
	/**
	 * Backing list for filterAdapter; getItemCount and onBindViewHolder read it directly, so it
	 * must be refilled before the adapter is notified.
	 */
	private List<Filter> filterList = new ArrayList<Filter>();
	FilterAdapter filterAdapter;

	/**
	 * Host callback; it may be null, and selectShape checks for that before notifying.
	 */
	FilterListener listener;

	public BeautyPopupWindow(Context context) {
		super(context);
		this.context = context;
		prefs = SpUtils.getInstance(context, "beauty_file");

		inflater = LayoutInflater.from(context);
		View view = LayoutInflater.from(context).inflate(R.layout.pw_room_beauty, null);
		bindViews(view);
		setContentView(view);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		this.setAnimationStyle(R.style.FlowerAnimBottom);

		// Order matters: bindViews has already created filterAdapter, which loadFilterList uses,
		// and restoreSettings must run after the list is filled because it searches it for the
		// saved filter name.
		loadFilterList();

		restoreSettings();
	}

	@Override
	public void onClick(View v) {
		// Each of the three tab ids shows one of the three content panes, hides the other two, and
		// colors its own tab white and the others gray; the four shape button ids map to shape
		// indices 1 to 4 and notify the listener.
		switch (v.getId()) {
		case R.id.pw_beauty_menu1:
			content1View.setVisibility(View.VISIBLE);
			content2View.setVisibility(View.GONE);
			filterRecyclerView.setVisibility(View.GONE);

			menu1Text.setTextColor(context.getResources().getColor(R.color.white));
			menu2Text.setTextColor(context.getResources().getColor(R.color.gray_99));
			menu3Text.setTextColor(context.getResources().getColor(R.color.gray_99));
			break;

		case R.id.pw_beauty_menu2:
			content1View.setVisibility(View.GONE);
			content2View.setVisibility(View.VISIBLE);
			filterRecyclerView.setVisibility(View.GONE);

			menu1Text.setTextColor(context.getResources().getColor(R.color.gray_99));
			menu2Text.setTextColor(context.getResources().getColor(R.color.white));
			menu3Text.setTextColor(context.getResources().getColor(R.color.gray_99));
			break;

		case R.id.pw_beauty_menu3:
			content1View.setVisibility(View.GONE);
			content2View.setVisibility(View.GONE);
			filterRecyclerView.setVisibility(View.VISIBLE);

			menu1Text.setTextColor(context.getResources().getColor(R.color.gray_99));
			menu2Text.setTextColor(context.getResources().getColor(R.color.gray_99));
			menu3Text.setTextColor(context.getResources().getColor(R.color.white));
			break;

		case R.id.pw_beauty_shape_default_btn:
			selectShape(1, true);
			break;

		case R.id.pw_beauty_shape_girl_btn:
			selectShape(2, true);
			break;

		case R.id.pw_beauty_shape_wanghong_btn:
			selectShape(3, true);
			break;

		case R.id.pw_beauty_shape_nature_btn:
			selectShape(4, true);
			break;

		default:
			break;
		}
	}

	/**
	 * Takes the inflated root view, finds every widget in it and attaches handlers; it must run
	 * before anything else touches these fields, since they are null until then.
	 */
	private void bindViews(View toggle) {
		menu1Text = (TextView) toggle.findViewById(R.id.pw_beauty_menu1);
		menu2Text = (TextView) toggle.findViewById(R.id.pw_beauty_menu2);
		menu3Text = (TextView) toggle.findViewById(R.id.pw_beauty_menu3);
		menu1Text.setOnClickListener(this);
		menu2Text.setOnClickListener(this);
		menu3Text.setOnClickListener(this);

		content1View = toggle.findViewById(R.id.pw_beauty_content1);
		grindSeekBar = (BeautySeekBar) toggle.findViewById(R.id.pw_beauty_grind);
		whiteSeekBar = (BeautySeekBar) toggle.findViewById(R.id.pw_beauty_white);
		redSeekBar = (BeautySeekBar) toggle.findViewById(R.id.pw_beauty_red);
		// Each slider gets its own listener class holding this popup, one per parameter, with thin
		// face and big eye wired the same way below.
		grindSeekBar.setProgressListener(new BeautyParam1Listener(this));
		whiteSeekBar.setProgressListener(new BeautyParam2Listener(this));
		redSeekBar.setProgressListener(new BeautyParam3Listener(this));

		content2View = toggle.findViewById(R.id.pw_beauty_content2);
		shapeDefaultText = (TextView) toggle.findViewById(R.id.pw_beauty_shape_default);
		shapeGirlText = (TextView) toggle.findViewById(R.id.pw_beauty_shape_girl);
		shapeWanghongText = (TextView) toggle.findViewById(R.id.pw_beauty_shape_wanghong);
		shapeNatureText = (TextView) toggle.findViewById(R.id.pw_beauty_shape_nature);
		shapeDefaultBtn = toggle.findViewById(R.id.pw_beauty_shape_default_btn);
		shapeGirlBtn = toggle.findViewById(R.id.pw_beauty_shape_girl_btn);
		shapeWanghongBtn = toggle.findViewById(R.id.pw_beauty_shape_wanghong_btn);
		shapeNatureBtn = toggle.findViewById(R.id.pw_beauty_shape_nature_btn);
		shapeDefaultBtn.setOnClickListener(this);
		shapeGirlBtn.setOnClickListener(this);
		shapeWanghongBtn.setOnClickListener(this);
		shapeNatureBtn.setOnClickListener(this);
		thinFaceSeekBar = (BeautySeekBar) toggle.findViewById(R.id.pw_beauty_thin_face);
		bigEyeSeekBar = (BeautySeekBar) toggle.findViewById(R.id.pw_beauty_big_eye);
		thinFaceSeekBar.setProgressListener(new BeautyParam4Listener(this));
		bigEyeSeekBar.setProgressListener(new BeautyParam5Listener(this));

		filterRecyclerView = (RecyclerView) toggle.findViewById(R.id.pw_beauty_content3);
		// Horizontal orientation so the filters scroll sideways in a single row.
		SmoothLinearLayoutManager linearLayoutManager = new SmoothLinearLayoutManager(context);
		linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
		filterRecyclerView.setLayoutManager(linearLayoutManager);
		filterAdapter = new FilterAdapter();
		filterRecyclerView.setAdapter(filterAdapter);
	}

	/**
	 * Pushes saved values into the widgets; missing keys fall back to 0.5 for every slider, shape
	 * 1 and the filter name origin.
	 */
	private void restoreSettings() {
		float grind = (Float) prefs.get("beauty_grind", 0.5f);
		float white = (Float) prefs.get("beauty_white", 0.5f);
		float red = (Float) prefs.get("beauty_red", 0.5f);
		float thinFace = (Float) prefs.get("beauty_thin_face", 0.5f);
		float bigEye = (Float) prefs.get("beauty_big_eye", 0.5f);
		int shape = (Integer) prefs.get("beauty_face_shape", 1);
		String selectedFilterName = (String) prefs.get("beauty_filter_name", "origin");

		// Stored values become slider progress by scaling and truncating, e.g. 0.5 becomes 50 and
		// 0.337 becomes 33.
		grindSeekBar.setProgress((int)(grind * 100));
		whiteSeekBar.setProgress((int)(white * 100));
		redSeekBar.setProgress((int)(red * 100));
		thinFaceSeekBar.setProgress((int)(thinFace * 100));
		bigEyeSeekBar.setProgress((int)(bigEye * 100));

		// Selects the first filter whose name equals the saved one and scrolls it into view; with
		// no match the selection stays at 0, as set by loadFilterList.
		for (int i = 0; i < filterList.size(); i++) {
			if (filterList.get(i).filterName().equals(selectedFilterName)) {
				// This only records the index; the highlight shows when rows are next bound.
				filterAdapter.setSelectedPosition(i);
				filterRecyclerView.scrollToPosition(i);
				break;
			}
		}

		// notify is false so restoring the saved shape is not reported to the listener as a new
		// choice.
		selectShape(shape, false);
	}

	/**
	 * Replaces the list contents with FilterEnum's beauty filters, defaults the selection to the
	 * first entry and redraws all rows.
	 */
	private void loadFilterList() {
		filterList.clear();
		filterList.addAll(FilterEnum.getBeautyFilters());

		filterAdapter.setSelectedPosition(0);
		filterAdapter.notifyDataSetChanged();
	}

	/**
	 * Highlights one face-shape label: all four are first reset to no background and white text,
	 * then the label for index 1 to 4 gets the stroked background and accent color. Any other
	 * index leaves none highlighted but is still reported when notify is true.
	 */
	private void selectShape(int index, boolean notify) {
		shapeDefaultText.setBackgroundResource(0);
		shapeDefaultText.setTextColor(context.getResources().getColor(R.color.white));
		shapeGirlText.setBackgroundResource(0);
		shapeGirlText.setTextColor(context.getResources().getColor(R.color.white));
		shapeWanghongText.setBackgroundResource(0);
		shapeWanghongText.setTextColor(context.getResources().getColor(R.color.white));
		shapeNatureText.setBackgroundResource(0);
		shapeNatureText.setTextColor(context.getResources().getColor(R.color.white));

		if (index == 1) {
			shapeDefaultText.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_ff778b);
			shapeDefaultText.setTextColor(context.getResources().getColor(R.color.color_ff778b));
		} else if (index == 2) {
			shapeGirlText.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_ff778b);
			shapeGirlText.setTextColor(context.getResources().getColor(R.color.color_ff778b));
		} else if (index == 3) {
			shapeWanghongText.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_ff778b);
			shapeWanghongText.setTextColor(context.getResources().getColor(R.color.color_ff778b));
		} else if (index == 4) {
			shapeNatureText.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_ff778b);
			shapeNatureText.setTextColor(context.getResources().getColor(R.color.color_ff778b));
		}

		if (notify && listener != null) {
			listener.onShapeSelected(index);
		}
	}
	
	/**
	 * Callbacks to the host; within this class only onShapeSelected is called, from selectShape
	 * with the shape index.
	 */
	public interface FilterListener {
		void onShapeSelected(int faceShape);
		
		void onFilterSelected(Filter filter);
		
		void onFaceParamChanged(int param, int value, boolean ready);
	}
	public void setListener(FilterListener listener) {
		this.listener = listener;
	}

	class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {
		final BeautyPopupWindow popup = BeautyPopupWindow.this;
		/**
		 * Index of the highlighted filter row; starts at 0.
		 */
		private int selectedPosition;

		private FilterAdapter() {
		}

		/**
		 * Stores the index without notifying the adapter, so the change appears only when rows are
		 * next bound.
		 */
		public void setSelectedPosition(int position) {
			if (selectedPosition == position) {
				return;
			}
			selectedPosition = position;
		}

		@Override
		public int getItemCount() {
			return filterList.size();
		}

		@Override
		public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// attachToRoot is false because the RecyclerView adds the row itself.
			View view = inflater.inflate(R.layout.beauty_filter_item_layout, parent, false);
			FilterViewHolder viewHolder = new FilterViewHolder(view);
			// Child views are looked up once here and cached on the holder so each bind does not
			// search the view tree.
			viewHolder.itemParent = (LinearLayout) view.findViewById(R.id.beauty_filter_item_parent);
			viewHolder.itemTop = (RelativeLayout) view.findViewById(R.id.beauty_filter_item_top);
			viewHolder.itemImage = (ImageView) view.findViewById(R.id.beauty_filter_item_img);
			viewHolder.itemName = (TextView) view.findViewById(R.id.beauty_filter_item_name);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(FilterViewHolder holder, int position) {
			try {
				Filter filter = filterList.get(position);

				// The selected row gets white bold text and an oval background, the others gray
				// plain text and no background; both branches set every property because holders
				// are recycled between positions.
				if (position == selectedPosition) {
					holder.itemName.setTextColor(0xFFFFFFFF);
					holder.itemName.getPaint().setFakeBoldText(true);
					holder.itemTop.setBackgroundResource(R.drawable.shape_oval_fb5e79);
				} else {
					holder.itemName.setTextColor(context.getResources().getColor(R.color.gray_ba));
					holder.itemName.getPaint().setFakeBoldText(false);
					holder.itemTop.setBackgroundResource(0);
				}

				holder.itemName.setText(filter.description());

				// A new ItemClickListener per bind carries this adapter, the row position and its
				// filter.
				holder.itemParent.setOnClickListener(new ItemClickListener(this, position, filter));
				// Loads the filter's preview image cropped to a circle, with no placeholder or
				// error image and no fade-in, caching the transformed result on disk.
				ImageLoader.with(context).load(filter.resId())
						.transform(new CircleCrop())
						.error(0).placeholder(0)
						.dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
						.into(holder.itemImage);
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Holds one row's views, filled in by onCreateViewHolder.
	 */
	class FilterViewHolder extends RecyclerView.ViewHolder {
		LinearLayout itemParent;
		RelativeLayout itemTop;
		ImageView itemImage;
		TextView itemName;

		public FilterViewHolder(View itemView) {
			super(itemView);
		}

	}

}
