/*
 * Forwards a selected skill to the fragment by calling switchSkill with the constant 2 and the
 * skill's sid.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;

/**
 * 点击技能回调
 */
class SkillClickHandler implements SkillAdapter.SkillSelectListener {
    final NewLikeRecommendFragment fragment;

    SkillClickHandler(NewLikeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSkillSelected(Skill skill) {
        fragment.switchSkill(2, skill.getSid());
    }
}
