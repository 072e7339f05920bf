/*
 * Shows a titled four-column grid of skills in a recommend row. The title is chosen once at
 * construction: a session score of 1 picks one label, and any other score picks the other. The
 * grid's adapter is created once and refilled with the item's skill list on each bind.
 */
package com.zenroro.club.sv.newlike.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.bean.recyclerview.BetterViewHolder;
import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendSkill;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;
import com.zenroro.club.sv.session.SessionState;
import com.zy.tianwo.chat.R;

public class SkillViewHolder extends BetterViewHolder {
    private TextView title;
    private RecyclerView skillList;
    private SkillAdapter skillAdapter;

    public SkillViewHolder(View itemView, ListTypeFactory typeFactory) {
        super(itemView, typeFactory);
        title = itemView.findViewById(R.id.new_like_top_skill_title);
        // Read only here, so a later score change does not retitle holders that already exist.
        if (SessionState.getInstance().getScore() == 1) {
            title.setText("推荐学妹");
        } else {
            title.setText("推荐学长");
        }
        skillList = itemView.findViewById(R.id.new_like_top_skill_list);
        // Four columns; each extra skill past a multiple of four starts a new row.
        skillList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        skillList.setHasFixedSize(true);
        skillAdapter = new SkillAdapter(itemView.getContext(), null);
        skillList.setAdapter(skillAdapter);
    }

    @Override
    public void bindItem(Visitable visitable, int position) {
        RecommendSkill recommendSkill = (RecommendSkill) visitable;
        skillAdapter.setSkills(recommendSkill.getList());
        // The whole grid is redrawn on every bind, because no per-item change is tracked here.
        skillAdapter.notifyDataSetChanged();
    }
}
