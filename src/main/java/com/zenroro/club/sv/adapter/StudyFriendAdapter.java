/*
 * Binds Friends entries to rows showing a circular avatar, nickname, sweet level and a progress
 * line. The threshold field decides whether the line states the gap to the next level or shows the
 * top-level text. Changing it through setSweetLevelThreshold rebinds every visible row.
 */
package com.zenroro.club.sv.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.commonLib.glide.GlideApp;
import com.zenroro.club.sv.bean.Friends;
import com.zy.tianwo.chat.R;

import java.util.List;

public class StudyFriendAdapter extends BaseAdapter {

	private List<Friends> friends;
	private Context context;
	/**
	 * Levels below this value show the next-level gap; a level equal to or above it shows
	 * maxLevelText.
	 */
	private int sweetLevelThreshold = 10;
	/**
	 * Takes the next level and the missing amount; next level 5 with a gap of 120 yields
	 * "距Lv.5还差<font…>120</font>能量", which Html.fromHtml colours.
	 */
	private String levelFormat = "距Lv.%d还差<font color=\'#ff8b7b\'>%d</font>能量";
	/**
	 * Has no format specifiers, so String.format returns it unchanged and ignores the consume
	 * argument.
	 */
	private String maxLevelText = "已达最高级";

	public StudyFriendAdapter(List<Friends> list, Context context) {
		this.friends = list;
		this.context = context;
	}

	/**
	 * Calls notifyDataSetChanged so rows bound under the old threshold are drawn again.
	 */
	public void setSweetLevelThreshold(int threshold) {
		sweetLevelThreshold = threshold;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are never asked for a position.
		if (friends != null) {
			return friends.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.study_friend_list_item_layout, null);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.study_friend_list_item_icon);
			viewHolder.nicknameView = (TextView) convertView
					.findViewById(R.id.study_friend_list_item_nickname);
			viewHolder.sweetLevelView = (TextView) convertView
					.findViewById(R.id.study_friend_list_item_qingmidu);
			viewHolder.signView = (TextView) convertView
					.findViewById(R.id.study_friend_list_item_sign);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}

		Friends friend = friends.get(position);
		// Loads a circle-cropped avatar with no placeholder (resource id 0) and no fade. Only the
		// transformed resource is kept on disk.
		GlideApp.with(context).load(friend.getAppface())
				.transform(new CircleCrop()).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.into(viewHolder.iconView);
		viewHolder.nicknameView.setText(friend.getNickname());
		viewHolder.sweetLevelView.setText(friend.getSweetLevel() + "");
		viewHolder.sweetLevelView.setVisibility(View.VISIBLE);

		String sign = "";
		// With the default threshold of 10, level 9 shows the gap line and level 10 shows the
		// top-level text.
		if (friend.getSweetLevel() < sweetLevelThreshold) {
			sign = String.format(levelFormat, friend.getNextSweetLevel(), friend.getDiffer());
		}else{
			sign = String.format(maxLevelText, friend.getConsume());
		}
		viewHolder.signView.setText(Html.fromHtml(sign));

		return convertView;
	}

	class ViewHolder2 {
		ImageView iconView;
		TextView nicknameView;
		TextView sweetLevelView;
		TextView signView;
	}
}
