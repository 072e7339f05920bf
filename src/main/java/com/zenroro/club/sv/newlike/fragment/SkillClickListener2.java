/*
 * Forwards a grid selection to switchSkill with type 2 and the tapped skill's sid; the type value
 * is its only difference from SkillClickListener.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;

class SkillClickListener2 implements SkillAdapter.SkillSelectListener {
    final NewLikeRecommendFragment2 fragment;

    SkillClickListener2(NewLikeRecommendFragment2 newLikeRecommendFragment) {
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onSkillSelected(Skill skill) {
        fragment.switchSkill(2, skill.getSid());
    }
}
