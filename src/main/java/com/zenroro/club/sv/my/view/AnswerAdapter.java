/*
 * Builds each row in code as a vertical LinearLayout whose child 0 is the question and child 1 the
 * answer, and rebinds recycled rows by those child positions. The list is held by reference, so
 * changes to it show only after notifyDataSetChanged.
 */
package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;

import java.util.List;

/**
 * A user's answers on the profile page: each row shows the question and, under it, the answer.
 */
public class AnswerAdapter extends BaseAdapter {

	private final List<ToUserRoomInfoResponse.Answer> answers;
	private final Context context;

	public AnswerAdapter(Context context, List<ToUserRoomInfoResponse.Answer> answers) {
		this.context = context;
		this.answers = answers;
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		// Any recycled LinearLayout is taken as one of these rows; its children 0 and 1 are cast
		// to TextView below.
		if (convertView instanceof LinearLayout) {
			row = (LinearLayout) convertView;
		} else {
			float density = context.getResources().getDisplayMetrics().density;
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			// Density turns dp into pixels: at density 2 the row gets 20 px above and below, and
			// the answer 10 px over it.
			int pad = (int) (10 * density);
			row.setPadding(0, pad, 0, pad);
			TextView question = new TextView(context);
			question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			question.setTextColor(0xFF999999);
			row.addView(question);
			TextView answer = new TextView(context);
			answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			answer.setTextColor(0xFF333333);
			answer.setPadding(0, pad / 2, 0, 0);
			row.addView(answer);
		}
		ToUserRoomInfoResponse.Answer item = answers.get(position);
		((TextView) row.getChildAt(0)).setText(item.getQuery());
		((TextView) row.getChildAt(1)).setText(item.getAnswer());
		return row;
	}
}
