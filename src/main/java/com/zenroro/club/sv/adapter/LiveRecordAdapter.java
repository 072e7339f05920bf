/*
 * Shows one row per live session record, filling six text views from a LiveRecordBean: the title
 * plus live time, hours, cash, gold and view counts. Rows are recycled through a ViewHolder2
 * stored in the view tag, and every field is written on each bind.
 */
package com.zenroro.club.sv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.LiveRecordResponse;
import com.zy.tianwo.chat.R;

import java.util.List;

public class LiveRecordAdapter extends BaseAdapter {

	private List<LiveRecordResponse.LiveRecordBean> records;
	private Context context;
	public LiveRecordAdapter(List<LiveRecordResponse.LiveRecordBean> records, Context context) {
		// Kept by reference, so changes to the list need notifyDataSetChanged to show.
		this.records = records;
		this.context = context;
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


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		// With no row to recycle, inflate one and cache its six text views in a ViewHolder2 on the
		// tag; otherwise reuse the cached holder.
		if(convertView == null){
			holder = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.live_data_record_list_item_layout, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.live_data_record_list_item_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.live_data_record_list_item_time);
            holder.hourText = (TextView) convertView.findViewById(R.id.live_data_record_list_item_hour);
            holder.cashText = (TextView) convertView.findViewById(R.id.live_data_record_list_item_cash);
            holder.goldText = (TextView) convertView.findViewById(R.id.live_data_record_list_item_gold);
            holder.viewText = (TextView) convertView.findViewById(R.id.live_data_record_list_item_view);
            convertView.setTag(holder);
		}else{
			holder = (ViewHolder2) convertView.getTag();
		}
		LiveRecordResponse.LiveRecordBean record = records.get(position);
        holder.titleText.setText(record.getTitle());
        // String.valueOf makes each value text, so setText never receives a number it would treat
        // as a resource id.
        holder.timeText.setText(String.valueOf(record.getLivetime()));
        holder.hourText.setText(String.valueOf(record.getHour()));
        holder.cashText.setText(String.valueOf(record.getCash_num()));
        holder.goldText.setText(String.valueOf(record.getGold_num()));
        holder.viewText.setText(String.valueOf(record.getView_num()));
		return convertView;
	}
	
	/**
	 * Text views looked up once per inflated row and kept in the row's tag.
	 */
	class ViewHolder2{
		TextView titleText;
		TextView timeText;
		TextView hourText;
		TextView cashText;
		TextView goldText;
		TextView viewText;
	}

}
