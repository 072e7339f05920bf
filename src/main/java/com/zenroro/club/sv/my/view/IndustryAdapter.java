/*
 * Lists industries by name. Items whose isOnClick flag is set get black text and a visible check
 * image; the rest get gray text and a hidden image. Selection lives in the Industry items, so a
 * caller changes the flags and calls notifyDataSetChanged. Rows are recycled through a ViewHolder2
 * in the view tag.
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

import com.zenroro.club.sv.bean.http.my.IndustryResponse;
import com.zy.tianwo.chat.R;

import java.util.List;

public class IndustryAdapter extends BaseAdapter {

	private List<IndustryResponse.Industry> industries;

	private Context context;
	private int selectedPosition = -1;
	public IndustryAdapter(Context context,List<IndustryResponse.Industry> list) {
		this.context = context;
		this.industries = list;
	}

	@Override
	public int getCount() {
		return industries.size();
	}

	@Override
	public Object getItem(int position) {
		return industries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder2 holder = null;
		// With no row to recycle, inflate one and cache its views in a ViewHolder2 on the tag;
		// otherwise reuse the cached holder.
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.industry_item_layout,null);
			holder.nameText = (TextView) convertView.findViewById(R.id.industryText);
			holder.selectedImage = (ImageView) convertView.findViewById(R.id.selectedimg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		IndustryResponse.Industry industry = industries.get(position);
		// A null item skips the name and is drawn as unselected below.
		if(industry != null){
			holder.nameText.setText(industry.getName());
		}
		// Both branches set color and visibility, so a recycled row never keeps another item's
		// selection.
		if (industry != null && industry.isOnClick()) {
			holder.nameText.setTextColor(Color.BLACK);
			holder.selectedImage.setVisibility(View.VISIBLE);
		} else {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_99));
			holder.selectedImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder2 {
		TextView nameText;
		ImageView selectedImage;
	}
}
