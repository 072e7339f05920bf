/*
 * Lists collected live data per period, each row showing period, hours and cash. A toggle image
 * expands a nested list of per-session details. The expanded state lives in each record's openTag
 * flag: OpenTagClickListener flips it and calls notifyDataSetChanged, and getView then rebuilds
 * the detail views from the record's list. Rows are recycled through a ViewHolder2 in the view
 * tag.
 */
package com.zenroro.club.sv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.LiveRecordCollectResponse;
import com.zy.tianwo.chat.R;

import java.util.List;

public class LiveRecordCollectAdapter extends BaseAdapter {

	private List<LiveRecordCollectResponse.LiveRecordCollectData> records;
	private Context context;
	public LiveRecordCollectAdapter(List<LiveRecordCollectResponse.LiveRecordCollectData> records, Context context) {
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
		// With no row to recycle, inflate one and cache its views in a ViewHolder2 on the tag;
		// otherwise reuse the cached holder.
		if(convertView == null){
			holder = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.live_room_data_collect_item_layout, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.live_room_data_collect_item_date);
            holder.hourText = (TextView) convertView.findViewById(R.id.live_room_data_collect_item_hour);
            holder.cashText = (TextView) convertView.findViewById(R.id.live_room_data_collect_item_cash);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.live_room_data_collect_item_content);
            holder.toggleImage = (ImageView) convertView.findViewById(R.id.live_room_data_collect_item_btn);
            convertView.setTag(holder);
		}else{
			holder = (ViewHolder2) convertView.getTag();
		}
		LiveRecordCollectResponse.LiveRecordCollectData record = records.get(position);
        holder.dateText.setText(record.getPeriod());
        holder.hourText.setText(""+ record.getHour());
        holder.cashText.setText(""+ record.getHour());
        holder.cashText.setText(""+ record.getCash_num());
        
        // A fresh listener on each bind holds this row's record and holder, so a recycled row
        // toggles the right record.
        holder.toggleImage.setOnClickListener(new OpenTagClickListener(this,record,holder));

		// Open state: an open row whose detail list is null or empty still hides the content area.
		if(record.isOpenTag()){
			holder.toggleImage.setImageResource(R.drawable.live_data_open_ico);
			holder.contentLayout.setVisibility(View.VISIBLE);

			if(record.getList() != null && record.getList().size() > 0 ){
				holder.contentLayout.setVisibility(View.VISIBLE);
				// Clears child views from an earlier bind or a recycled row first, so details
				// never pile up; a record with 3 details always ends with 3 child views.
				holder.contentLayout.removeAllViews();
				List<LiveRecordCollectResponse.LiveRecordCollectBean> details = record.getList();
				for(int i = 0;i< details.size();i++){
					LiveRecordCollectResponse.LiveRecordCollectBean currentRecord = details.get(i);
					// Detail rows are inflated fresh on every bind; nothing inside the content
					// area is recycled.
					View collectRootView = LayoutInflater.from(context).inflate(R.layout.live_room_data_collect_item_data_layout, null);
					TextView dateText = (TextView) collectRootView.findViewById(R.id.live_room_data_collect_item_data_date);
		            TextView hourText = (TextView) collectRootView.findViewById(R.id.live_room_data_collect_item_data_hour);
		            TextView cashText = (TextView) collectRootView.findViewById(R.id.live_room_data_collect_item_data_cash);
		            dateText.setText("" + currentRecord.getLivetime());
		            hourText.setText(""+ currentRecord.getHour());
		            cashText.setText(""+ currentRecord.getCash_num());
		            holder.contentLayout.addView(collectRootView);
				}
			}else{
				holder.contentLayout.setVisibility(View.GONE);
			}
		}else{
			// A closed row only hides the content; old child views stay until the next open bind
			// clears them.
			holder.toggleImage.setImageResource(R.drawable.live_data_close_ico);
			holder.contentLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class ViewHolder2{
		TextView dateText;
		TextView hourText;
		TextView cashText;
		LinearLayout contentLayout;
		ImageView toggleImage;
	}

}
