/*
 * Loads skills for the fragment. Success with result 1 and data hands them to showSkills, and
 * failure calls showSkills with null. Any other result, or null data, does nothing.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.http.SkillResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * 获取技能
 */
class SkillCallback2 extends BaseJsonResponseHandler {
    final NewLikeRecommendFragment fragment;

    SkillCallback2(NewLikeRecommendFragment fragment, Class cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.showSkills(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            SkillResponse skillResponse = (SkillResponse) response;
            if (skillResponse.getData() != null) {
                fragment.showSkills(skillResponse.getData());
            }
        }
    }
}
