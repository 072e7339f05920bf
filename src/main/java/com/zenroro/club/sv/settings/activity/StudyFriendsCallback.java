/*
 * Handles each friends page reply for StudyActivity and keeps its hasMore flag in step with the
 * pull-to-refresh list. Both outcomes end the pull-up refresh and dismiss the progress dialog. A
 * failure or a bad result sets hasMore to false. A good reply clears friends on page 1, appends
 * any rows, and refreshes the adapter and the friends count header.
 */
package com.zenroro.club.sv.settings.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.StudyFriendsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class StudyFriendsCallback extends BaseJsonResponseHandler {
    final StudyActivity activity;

    StudyFriendsCallback(StudyActivity activity, Class responseClass) {
        super(responseClass);

        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable arg0) {
        this.activity.refreshList.onPullUpRefreshComplete();
        this.activity.hasMore = false;
        this.activity.refreshList.setHasMoreData(activity.hasMore);
        this.activity.dismissProgerssDialog();
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        this.activity.refreshList.onPullUpRefreshComplete();
        this.activity.dismissProgerssDialog();
        // Returning here skips the list and header updates, but the list is still told there is no
        // more data.
        if (response == null || response.getResult() != 1) {
            this.activity.hasMore = false;
            this.activity.refreshList.setHasMoreData(this.activity.hasMore);
            return;
        }
        StudyFriendsResponse studyFriendsResponse = (StudyFriendsResponse) response;
        if (studyFriendsResponse.getData() != null) {
            if (this.activity.page == 1) {
                this.activity.friends.clear();
            }
            // A null or empty list sets hasMore to false, so the next pull does not ask for
            // another page; for example, an empty page 3 stops paging at page 3.
            if (studyFriendsResponse.getData().getList() == null || studyFriendsResponse.getData().getList().size() == 0) {
                this.activity.hasMore = false;
            } else {
                this.activity.hasMore = true;
                this.activity.friends.addAll(studyFriendsResponse.getData().getList());
            }
            this.activity.adapter.notifyDataSetChanged();
            if (studyFriendsResponse.getData().getList() != null && studyFriendsResponse.getData().getList().size() > 0) {
                // The header shows the total from getCount, not the number of rows loaded so far.
                // It is set only when this page had rows, so an empty page leaves it as it was.
                this.activity.friendsTipsView.setText("亲密好友(" + studyFriendsResponse.getData().getCount() + ")");
                this.activity.friendsTipsView.setVisibility(View.VISIBLE);
                this.activity.friendsTipsLineView.setVisibility(View.VISIBLE);
            }
        }
        this.activity.refreshList.setHasMoreData(this.activity.hasMore);
    }
}
