/*
 * Applies the top-rank reply to UserInfoFragment2's fans row. On result 1 it shows the row, hides
 * all three rank slots, then reveals one slot for each listed user with an avatar, up to three.
 * Any other result hides the row, and a network failure shows a toast only while the fragment is
 * still attached.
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

class UserTopRankCallback2 extends BaseJsonResponseHandler {
    final UserInfoFragment2 fragment;

    UserTopRankCallback2(UserInfoFragment2 variable, Class clazz) {
        super(clazz);
        fragment = variable;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // getString needs an attached fragment and throws otherwise, so a reply arriving after the
        // fragment was removed is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        CommonUtils.showToast(ChatManager.getAppContext(),
                fragment.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        if (baseResponse.getResult() == 1) {
            fragment.fansLayout.setVisibility(View.VISIBLE);
            // Slots are reset before filling, so a shorter list than before leaves no stale avatar
            // showing.
            fragment.fansRankLayouts[0].setVisibility(View.GONE);
            fragment.fansRankLayouts[1].setVisibility(View.GONE);
            fragment.fansRankLayouts[2].setVisibility(View.GONE);
            UserTopRankResponse response = (UserTopRankResponse) baseResponse;
            // A success with no data or an empty week list leaves the row visible with all slots
            // hidden.
            if (response.getData() == null || response.getData().getWeekList() == null || response.getData().getWeekList().size() <= 0) {
                return;
            }
            List<UserInfo> users = response.getData().getWeekList();
            // Slot i follows list index i, so a user without an avatar leaves that slot hidden,
            // and the break after the last slot caps the loop at three, e.g. five users fill slots
            // 0 to 2 and the rest are ignored.
            for (int i = 0, s = users.size(); i < s; i++) {
                if (users.get(i).getAppface() != null) {
                    fragment.fansRankLayouts[i].setVisibility(View.VISIBLE);
                    CommonUtils.loadCircleImage(ChatManager.getAppContext(), users.get(i).getAppface(), R.drawable.default_newblogfaceico, fragment.fansRankImages[i]);
                }
                if (i == fragment.fansRankLayouts.length - 1) {
                    break;
                }
            }
        } else {
            fragment.fansLayout.setVisibility(View.GONE);
        }
    }
}
