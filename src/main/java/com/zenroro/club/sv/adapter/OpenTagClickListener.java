/*
 * Toggles the expanded state of one LiveRecordCollectAdapter row. It flips the record's openTag
 * flag and updates the icon and content visibility at once. It then calls notifyDataSetChanged so
 * getView rebuilds the row from the new flag.
 */
package com.zenroro.club.sv.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.http.LiveRecordCollectResponse;
import com.zy.tianwo.chat.R;

class OpenTagClickListener implements View.OnClickListener {
	final LiveRecordCollectAdapter adapter;
	final LiveRecordCollectResponse.LiveRecordCollectData record;
	final LiveRecordCollectAdapter.ViewHolder2 holder;

	OpenTagClickListener(LiveRecordCollectAdapter adapter, LiveRecordCollectResponse.LiveRecordCollectData record, LiveRecordCollectAdapter.ViewHolder2 holder) {
		this.adapter = adapter;
		this.record = record;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if(record.isOpenTag()){
			record.setOpenTag(false);
			holder.toggleImage.setImageResource(R.drawable.live_data_close_ico);
			holder.contentLayout.setVisibility(View.GONE);
		}else{
			record.setOpenTag(true);
			holder.toggleImage.setImageResource(R.drawable.live_data_open_ico);
			holder.contentLayout.setVisibility(View.VISIBLE);
		}
		// Required because opening only makes the content visible; the detail views themselves are
		// filled in getView.
		adapter.notifyDataSetChanged();
	}
}
