/*
 * Applies a fan-list reply to FansFragment. A failure either rolls back the page counter or shows
 * the network-error state, and a success either shows the no-data state or appends the rows. Both
 * paths end any running pull-down or pull-up indicator.
 */
package com.zenroro.club.sv.chat.p2p;

import android.view.View;

import com.zenroro.club.sv.bean.http.FansFriendsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FansListCallback extends BaseJsonResponseHandler {

    final FansFragment fragment;

    FansListCallback(FansFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable arg0) {
        // When the fragment is no longer added, the callback touches no views or strings, and page
        // is left as it is.
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.page > 1) {
            // A failed later page keeps the rows already shown and is requested again next time.
            fragment.page--;
        } else {
            // A failed first page hides the list and shows the network-error view in its place.
            fragment.listView.setVisibility(View.GONE);
            fragment.showState(2);
        }
        CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.fail_to_net));
        fragment.refreshView.onPullDownRefreshComplete();
        fragment.refreshView.onPullUpRefreshComplete();
    }


    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {

        // The indicators are stopped before the result is checked, so they stop even when the
        // reply is null or its result is not 1.
        fragment.refreshView.onPullDownRefreshComplete();
        fragment.refreshView.onPullUpRefreshComplete();

        if (baseResponse != null && baseResponse.getResult() == 1) {
            FansFriendsResponse response = (FansFriendsResponse) baseResponse;
            if (response == null || response.getData() == null
                    || response.getData().getFans_list() == null
                    || response.getData().getFans_list().size() <= 0) {
                // An empty later page leaves the rows already shown untouched; only an empty first
                // page replaces them with the no-data view.
                if (fragment.page == 1) {
                    fragment.listView.setVisibility(View.GONE);
                    fragment.showState(1);
                }
                return;
            }
            fragment.appendFans(response.getData().getFans_list());
            fragment.adapter.notifyDataSetChanged();
        }

    }

}
