/*
 * Forwards a grid selection to switchSkill with type 1 and the skill's sid; SkillClickListener2
 * does the same with type 2.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;

class SkillClickListener implements SkillAdapter.SkillSelectListener {
    final NewLikeRecommendFragment2 fragment;

    SkillClickListener(NewLikeRecommendFragment2 newLikeRecommendFragment) {
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onSkillSelected(Skill skill) {
        fragment.switchSkill(1, skill.getSid());

    }
}
