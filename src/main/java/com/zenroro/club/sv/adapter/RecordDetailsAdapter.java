/*
 * Lists record entries, each with a date and an amount line built from the bean and gold counts.
 * Rows are inflated from an Activity held through a WeakReference and recycled through a
 * ViewHolder2 in the view tag. The amount text and its black color are set on every bind.
 */
package com.zenroro.club.sv.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.RecordDetailsResponse;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecordDetailsAdapter extends BaseAdapter{

	/**
	 * Weak so the adapter does not keep the Activity alive; getView calls get() on it, so it must
	 * only run while the Activity exists.
	 */
	private WeakReference<Activity> activityRef;
	private List<RecordDetailsResponse.RecordDetails> records;
	
	public RecordDetailsAdapter(List<RecordDetailsResponse.RecordDetails> records,WeakReference<Activity> activity) {
		this.records = records;
		this.activityRef = activity;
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
		ViewHolder2 holder = null;
		// With no row to recycle, inflate one and cache its two text views in a ViewHolder2 on the
		// tag; otherwise reuse the cached holder.
		if(convertView == null){
			holder = new ViewHolder2();
			convertView = LayoutInflater.from(activityRef.get()).inflate(R.layout.cash_record_list_item_layout, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.record_time);
			holder.msgText = (TextView) convertView.findViewById(R.id.record_msg);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder2) convertView.getTag();
		}
		RecordDetailsResponse.RecordDetails record = records.get(position);
		
		holder.timeText.setText(record.getYmd());
		String beanString = "";
		String goldString = "";
		// Only a positive amount produces text; zero or negative leaves its string empty, so bean
		// 0 with gold 10 shows only the gold part.
		if(record.getBean() > 0){
			beanString = record.getBean()+"恋爱豆";
		}
		if(record.getGold() > 0){
			goldString = record.getGold()+"学分";
		}
		
		// With both amounts positive the line reads like "5恋爱豆+10学分". With one positive it shows
		// just that part. With neither, msgText is cleared so a recycled row shows no amount.
		if(!TextUtils.isEmpty(beanString)&&!TextUtils.isEmpty(goldString)){
			holder.msgText.setText(beanString+"+"+goldString);
		}else{
			holder.msgText.setText("");
			if(!TextUtils.isEmpty(beanString)){
				holder.msgText.setText(beanString);
			}
			if(!TextUtils.isEmpty(goldString)){
				holder.msgText.setText(goldString);
			}
		}
		// The color is set on every bind, so a recycled row always shows black amount text.
		holder.msgText.setTextColor(activityRef.get().getResources().getColor(R.color.black));
		
		return convertView;
	}
	
	class ViewHolder2{
		TextView timeText;
		TextView msgText;
	}

}
