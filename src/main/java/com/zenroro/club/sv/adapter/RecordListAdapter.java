/*
 * Shows record entries as rows with a message, a timeline and a signed coin amount whose unit
 * depends on the coin type. The activity is held through a WeakReference and dereferenced in
 * getView for inflation and colours, so rows must be bound while the activity is alive.
 */
package com.zenroro.club.sv.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.RecordDetailsResponse.RecordDetails;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecordListAdapter extends BaseAdapter {

	/**
	 * Held by reference; getCount reads its size on every call.
	 */
	private List<RecordDetails> records;
	/**
	 * A cleared reference makes inflation and colour lookup fail, since get() is used without a
	 * null check.
	 */
	private WeakReference<Activity> activityRef;

	public RecordListAdapter(List<RecordDetails> list, WeakReference<Activity> activityRef) {
		this.records = list;
		this.activityRef = activityRef;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflates with a null root, so the item layout's root params are not resolved against
			// the list.
			convertView = LayoutInflater.from(activityRef.get()).inflate(R.layout.record_list_item_layout, null);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.record_title);
			viewHolder.timeView = (TextView)convertView.findViewById(R.id.record_time);
			viewHolder.messageView = (TextView)convertView.findViewById(R.id.record_msg);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		RecordDetails record = records.get(position);
		viewHolder.titleView.setText(record.getMsg());
		viewHolder.timeView.setText(record.getTimeline());
		
		// Zero and positive amounts get a "+" prefix and the color_ff778b colour; for example, 5
		// with coin type 2 shows "+5恋爱豆". Negative amounts carry their own minus sign and show in
		// black. Coin types other than 1 to 3 show empty text in either branch.
		if (Integer.valueOf(record.getCoin()) >= 0) {
			if (record.getCoin_type() == 1) {
				viewHolder.messageView.setText("+"+record.getCoin()+"能量");
			}else if(record.getCoin_type() == 2){
				viewHolder.messageView.setText("+"+record.getCoin()+"恋爱豆");
			}else if (record.getCoin_type() == 3) {
				viewHolder.messageView.setText("+"+record.getCoin()+"学分");
			}else{
				viewHolder.messageView.setText("");
			}
			viewHolder.messageView.setTextColor(activityRef.get().getResources().getColor(R.color.color_ff778b));
		}else{
			if (record.getCoin_type() == 1) {
				viewHolder.messageView.setText(record.getCoin()+"能量");
			}else if(record.getCoin_type() == 2){
				viewHolder.messageView.setText(record.getCoin()+"恋爱豆");
			} else if (record.getCoin_type() == 3) {
				viewHolder.messageView.setText(record.getCoin() + "学分");
			}else{
				viewHolder.messageView.setText("");
			}
			viewHolder.messageView.setTextColor(activityRef.get().getResources().getColor(R.color.black));
		}

		return convertView;
	}

	/**
	 * Caches the three text views of a row.
	 */
	class ViewHolder {
		TextView titleView;
		TextView timeView;
		TextView messageView;
	}
}
