/*
 * Handles a tap in the industry list. It marks as clicked every industry whose trade id equals the
 * tapped one and clears the flag on the rest. It then refreshes the activity's adapter and stores
 * the tapped industry's name and trade id on the activity.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.sv.bean.http.my.IndustryResponse;

import java.util.List;

class IndustryItemClickListener implements AdapterView.OnItemClickListener {
	final IndustryChoiceActivity activity;
	final List industries;

	IndustryItemClickListener(IndustryChoiceActivity activity, List industries) {
		this.activity = activity;
		this.industries = industries;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int tradeId = ((IndustryResponse.Industry) this.industries.get(position)).getTrade_id();

		// Matching is by trade id rather than by position, so if several entries share an id, all
		// of them end up marked.
		for (int index = 0; index < this.industries.size(); ++index) {
			if (((IndustryResponse.Industry) this.industries.get(index)).getTrade_id() == tradeId) {
				((IndustryResponse.Industry) this.industries.get(index)).setOnClick(true);
			} else {
				((IndustryResponse.Industry) this.industries.get(index)).setOnClick(false);
			}
		}

		this.activity.adapter.notifyDataSetChanged();
		this.activity.tradeName = (((IndustryResponse.Industry) this.industries.get(position)).getName());
		// tradeId is set to the clicked industry's getTrade_id.
		this.activity.tradeId = tradeId;
	}
}
