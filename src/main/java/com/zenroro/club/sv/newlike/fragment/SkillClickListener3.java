/*
 * Forwards a skill picked in a SkillAdapter to NewLikeRecommendFragment.switchSkill, with 1 as the
 * first argument and the skill's sid.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;

class SkillClickListener3 implements SkillAdapter.SkillSelectListener {

    final NewLikeRecommendFragment fragment;

    SkillClickListener3(final NewLikeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSkillSelected(Skill skill) {
        fragment.switchSkill(1, skill.getSid());
    }
}
