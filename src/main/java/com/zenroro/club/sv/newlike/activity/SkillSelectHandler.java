/*
 * Skill-grid tap callback. It stores the tapped skill in the activity and runs
 * searchBySkill(null), which then searches by that skill's sid at the current pageNum.
 */
package com.zenroro.club.sv.newlike.activity;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;

 class SkillSelectHandler implements SkillAdapter.SkillSelectListener{

     final SearchUserBySkillActivity activity;

     SkillSelectHandler( SearchUserBySkillActivity activity){
         this.activity = activity;
     }
    @Override
    public void onSkillSelected(Skill skill) {
        activity.selectedSkill = skill;
        activity.searchBySkill(null);
    }
}
