/*
 * Inflates industry_item_layout for each row, hides its selection mark, and fills industryText
 * with the item's getQuery text.
 */
package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.my.IndustryResponse;
import com.zy.tianwo.chat.R;

import java.util.List;

/**
 * The questions that a user can answer on the profile: one row per question text.
 */
public class AnswerListAdapter extends BaseAdapter {

	private final List<IndustryResponse.Industry> questions;
	private final Context context;

	public AnswerListAdapter(Context context, List<IndustryResponse.Industry> questions) {
		this.context = context;
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the XML root's layout params are dropped and the list
			// assigns its own.
			convertView = LayoutInflater.from(context).inflate(R.layout.industry_item_layout, null);
			// The mark is hidden only when a view is first made; recycled views come from this
			// adapter, so they keep it hidden.
			convertView.findViewById(R.id.selectedimg).setVisibility(View.GONE);
		}
		TextView questionText = (TextView) convertView.findViewById(R.id.industryText);
		questionText.setText(questions.get(position).getQuery());
		return convertView;
	}
}
