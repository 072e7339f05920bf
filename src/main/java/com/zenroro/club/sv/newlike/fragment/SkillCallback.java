/*
 * Hands the skill list for NewLikeRecommendFragment2 to showSkills. A failure passes null. A
 * success passes the data only when the result is 1 and the data is non-null; otherwise nothing is
 * called.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.http.SkillResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class SkillCallback extends BaseJsonResponseHandler {
    final NewLikeRecommendFragment2 fragment;

    SkillCallback(NewLikeRecommendFragment2 newLikeRecommendFragment, Class t) {
        super(t);
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.showSkills(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            SkillResponse skillResponse = (SkillResponse) httpBaseResponse;
            if (skillResponse.getData() != null) {
                fragment.showSkills(skillResponse.getData());
            }
        }
    }
}
