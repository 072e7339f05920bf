/*
 * Puts the skill labels from the /u/skill/cfg reply into the activity's SkillAdapter and redraws
 * the grid.
 */
package com.zenroro.club.sv.newlike.activity;

import com.zenroro.club.sv.bean.http.SkillLabelResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class SkillLabelResponseHandler extends BaseJsonResponseHandler {

    final SearchUserBySkillActivity activity;

    SkillLabelResponseHandler(SearchUserBySkillActivity activity, Class cls) {
        super(cls);
        this.activity=activity;
    }


    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        // The cast relies on the reply having been parsed as SkillLabelResponse, the class
        // loadSkillConfig passes in; the result code is not checked.
        SkillLabelResponse response = (SkillLabelResponse) baseResponse;
        activity.skillAdapter.setSkills(response.getData());
        activity.skillAdapter.notifyDataSetChanged();
    }

}
