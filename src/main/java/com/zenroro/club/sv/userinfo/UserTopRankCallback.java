/*
 * Fills the weekly fan-rank row of UserInfoFragment from a top-rank reply. When the result is 1,
 * it shows the row, hides every slot, and then reveals one slot per ranked user that has an
 * avatar. Any other result hides the whole row, and a network failure shows a toast while the
 * fragment is attached.
 */
package com.zenroro.club.sv.userinfo;

import android.view.View;

import com.zenroro.club.sv.bean.UserInfo;
import com.zenroro.club.sv.bean.http.UserTopRankResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

class UserTopRankCallback extends BaseJsonResponseHandler {

    final UserInfoFragment fragment;

    UserTopRankCallback(UserInfoFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e) {
        // Skipped after detach because getString needs an attached fragment; the toast itself uses
        // the application context.
        if (!fragment.isAdded()) {
            return;
        }
        CommonUtils.showToast(ChatManager.getAppContext(), fragment.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // All three slots are hidden first, so avatars from an earlier reply do not remain
            // when the new list is shorter.
            fragment.fansLayout.setVisibility(View.VISIBLE);
            fragment.fansRankViews[0].setVisibility(View.GONE);
            fragment.fansRankViews[1].setVisibility(View.GONE);
            fragment.fansRankViews[2].setVisibility(View.GONE);

            UserTopRankResponse response2 = (UserTopRankResponse) response;
            // A null or empty week list leaves the row visible with every slot hidden.
            if (response2.getData() != null && response2.getData().getWeekList() != null && response2.getData().getWeekList().size() > 0) {
                List<UserInfo> weekList = response2.getData().getWeekList();
                int N = weekList.size();
                // Slot i is tied to rank i. A user with a null appface leaves that slot hidden
                // instead of shifting later users forward.
                for (int i = 0; i < N; i++) {
                    if (weekList.get(i).getAppface() != null) {
                        fragment.fansRankViews[i].setVisibility(View.VISIBLE);
                        CommonUtils.loadCircleImage(ChatManager.getAppContext(), weekList.get(i).getAppface(), R.drawable.default_newblogfaceico, fragment.fansRankImages[i]);
                    }
                    // Stops at the last slot; with five users and three slots, i runs 0, 1 and 2
                    // and then breaks, while two users end the loop at i = 1.
                    if (i == fragment.fansRankViews.length - 1) {
                        break;
                    }
                }
            }
        } else {
            fragment.fansLayout.setVisibility(View.GONE);
        }
    }
}
