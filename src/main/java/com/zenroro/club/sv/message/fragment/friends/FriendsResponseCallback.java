/*
 * Handles the reply to a friends page request and updates FriendsFragment's rows, empty state and
 * refresh indicators.
 */
package com.zenroro.club.sv.message.fragment.friends;

import android.view.View;

import com.zenroro.club.sv.bean.http.StudyFriendsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FriendsResponseCallback extends BaseJsonResponseHandler {

    final FriendsFragment fragment;

    FriendsResponseCallback(FriendsFragment friendsFragment, Class responseClass) {
        super(responseClass);
        fragment = friendsFragment;
    }

    @Override
    public void onFailure(Throwable error) {
        // Failures that arrive after the fragment is detached are dropped, since getString needs
        // an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.page > 1) {
            // A failed later page keeps the rows already shown and is requested again next time.
            fragment.page--;
        } else {
            // A failed first page hides the list and shows the network-error state.
            fragment.listView.setVisibility(View.GONE);
            fragment.showEmptyState(2);
        }
        CommonUtils.showToastMessage(fragment.getString(R.string.fail_to_net));
        // Both indicators are completed because the callback has no record of which gesture
        // started the request.
        fragment.refreshList.onPullDownRefreshComplete();
        fragment.refreshList.onPullUpRefreshComplete();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        fragment.refreshList.onPullDownRefreshComplete();
        fragment.refreshList.onPullUpRefreshComplete();
        // A null response or a result other than 1 leaves the rows unchanged.
        if(response == null || response.getResult() != 1){
            return;
        }

        StudyFriendsResponse rsp = (StudyFriendsResponse) response;
        if(rsp.getData() == null || rsp.getData().getList() == null || rsp.getData().getList().size() <= 0){
            // An empty list on page 1 shows the no-data state; on a later page, e.g. page 3, the
            // rows from pages 1 and 2 stay as they are.
            if (fragment.page == 1) {
                fragment.listView.setVisibility(View.GONE);
                fragment.showEmptyState(1);
            }
            return;
        }
        fragment.showFriends(rsp.getData().getList());
        fragment.adapter.notifyDataSetChanged();
    }
}
