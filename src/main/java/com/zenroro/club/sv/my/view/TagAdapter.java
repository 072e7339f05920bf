/*
 * Backs a list of tags with the given list reference, so callers change a tag's click flag in that
 * list and then notify the adapter to redraw. Rows reuse their views through a ViewHolder stored
 * in each view's tag.
 */
package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.my.TagResponse;
import com.zy.tianwo.chat.R;

import java.util.List;

/**
 * Adapter for the tag picker: each row shows a tag's name, and a selected tag (its click flag set)
 * gets black text and a visible check image.
 */
public class TagAdapter extends BaseAdapter {

	private final List<TagResponse.Tags> tags;
	private final Context context;

	public TagAdapter(Context context, List<TagResponse.Tags> tags) {
		this.context = context;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up the child views only when no recycled row is offered; otherwise it
		// reuses the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.industry_item_layout, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.industryText);
			holder.selectedImage = (ImageView) convertView.findViewById(R.id.selectedimg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TagResponse.Tags tag = tags.get(position);
		holder.nameText.setText(tag.getName());
		// Both branches set colour and visibility because a recycled row keeps whatever the
		// previous tag left.
		if (tag.isClick()) {
			holder.nameText.setTextColor(Color.BLACK);
			holder.selectedImage.setVisibility(View.VISIBLE);
		} else {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_99));
			holder.selectedImage.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the two child views so findViewById runs once per inflated row.
	 */
	static class ViewHolder {
		TextView nameText;
		ImageView selectedImage;
	}
}
