/*
 * RecyclerView adapter that shows skills as toggleable chips and records which skill ids the user
 * has picked, up to three. The selection is a list of sid strings that the caller shares through
 * setSelectedSkillIds and getSelectedSkillIds. Each tap edits that list and rebinds every row so
 * the chip styles refresh. Layouts and colors differ between the group app variant and the default
 * one.
 */
package com.zenroro.club.sv.bindphone;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder>
{
	private List<Skill> skills;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds sids converted to strings, so sid 12 is stored as "12". setSelectedSkillIds swaps in
	 * the caller's own list, so later taps change that list directly.
	 */
	private List<String> selectedSkillIds = new ArrayList<>();

	public SkillAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setSkills(List<Skill> skills){
		// No notifyDataSetChanged is called here, so the caller must refresh the list after
		// swapping data.
		this.skills=skills;
	}
	public void setSelectedSkillIds(List<String> selectedSkillIds)
	{
		this.selectedSkillIds = selectedSkillIds;
	}
	@Override
	public int getItemCount()
	{
		return skills == null ? 0 : skills.size();
	}

	public List<String> getSelectedSkillIds()
	{
		return selectedSkillIds;
	}

	@Override
	public SkillAdapter.SkillViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View convertView = null;
		// Both layouts must contain the three ids looked up below, because the holder finds its
		// views by the same ids in either case.
		if (LoginManager.getInstance().isGroupAppVariant()) {
			convertView = inflater.inflate(R.layout.new_like_top_skill_item_layout_neighbor, viewGroup, false);
		}
		else {
			convertView = inflater.inflate(R.layout.new_like_top_skill_item_layout, viewGroup, false);
		}
		SkillViewHolder viewHolder = new SkillViewHolder(convertView);
		viewHolder.itemLayout = convertView.findViewById(R.id.new_like_top_skill_item_layout);
		viewHolder.searchIcon = (ImageView) convertView.findViewById(R.id.new_like_top_skill_item_search);
		viewHolder.nameText = (TextView) convertView.findViewById(R.id.new_like_top_skill_item_text);
		return viewHolder;
	}


	@Override
	public void onBindViewHolder(SkillAdapter.SkillViewHolder skillViewHolder, int i)
	{
		try {
			final Skill skill = skills.get(i);

			if (!LoginManager.getInstance().isGroupAppVariant()) {
				// Only a skill with sid -1 shows the search icon. In the group variant the icon's
				// visibility is left as the layout inflates it.
				if (skill.getSid() == -1) {
					skillViewHolder.searchIcon.setVisibility(View.VISIBLE);
				}
				else {
					skillViewHolder.searchIcon.setVisibility(View.GONE);
				}
			}

			// Toggles the selection; at most three skills can be selected
			skillViewHolder.itemLayout.setOnClickListener(v -> {
				if (selectedSkillIds.contains(skill.getSid() + "")) {
					selectedSkillIds.remove(skill.getSid() + "");
					notifyDataSetChanged();
				}
				else {
					// A fourth pick is refused with a toast. For example, with "3", "7" and "9"
					// selected, a tap on sid 5 changes nothing.
					if (selectedSkillIds.size() >= 3) {
						CommonUtils.showToast(context, "请选择最适合你的3项");
					}
					else {
						selectedSkillIds.add(skill.getSid() + "");
						notifyDataSetChanged();
					}
				}
			});
			skillViewHolder.nameText.setText(skill.getName());

			// Both the selected and unselected styles are reapplied on every bind, so recycled
			// holders never keep a previous row's look.
			if (selectedSkillIds.contains(skill.getSid() + "")) {
				if (LoginManager.getInstance().isGroupAppVariant()) {
					skillViewHolder.itemLayout.setBackgroundResource(R.drawable.circle_gradient);
					skillViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));
				}
				else {
					skillViewHolder.itemLayout.setBackgroundResource(R.drawable.shape_rect_corners_50_main_btn_color);
					skillViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.main_btn_text_color));
				}
			}
			else {
				if (LoginManager.getInstance().isGroupAppVariant()) {
					skillViewHolder.itemLayout.setBackgroundResource(R.drawable.circle_stroke);
					skillViewHolder.nameText.setTextColor(Color.parseColor("#ffff708e"));
				}
				else {
					skillViewHolder.itemLayout.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_dddddd);
					skillViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.gray_99));
				}
			}
		}
		catch (Exception e) {}
	}

	public static class SkillViewHolder extends RecyclerView.ViewHolder
	{
		View itemLayout;
		ImageView searchIcon;
		TextView nameText;

		public SkillViewHolder(View itemView)
		{
			super(itemView);

		}
	}
}
