/*
 * Handles the server reply for one page of received gifts and writes the result straight into the
 * package-visible fields of the owning GiftReceivedFragment. Both paths first dismiss the
 * activity's progress dialog and end any pull-down or pull-up animation on the refresh list. For
 * page 1, a reply either replaces the list or shows the empty state or the network-error state.
 * For later pages it appends items or stops paging, and a failed later page rolls back the page
 * counter that the refresh listener advanced.
 */
package com.zenroro.club.sv.gift.list;

import android.view.View;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.MyGiftResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class GiftReceivedCallback extends BaseJsonResponseHandler {

    final GiftReceivedFragment fragment;

    GiftReceivedCallback(GiftReceivedFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissProgerssDialog();
        }
        if (fragment.page == 1) {
            fragment.showEmptyState(2);
            fragment.listView.setVisibility(View.GONE);
        } else {
            // Undoing the pull-up increment makes the next scroll to the bottom ask for the same
            // page again: page 3 fails, page drops back to 2, and the next pull-up requests 3.
            fragment.page--;
        }
        fragment.refreshListView.onPullDownRefreshComplete();
        fragment.refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissProgerssDialog();
        }
        fragment.refreshListView.onPullDownRefreshComplete();
        fragment.refreshListView.onPullUpRefreshComplete();
        MyGiftResponse rsp = (MyGiftResponse) response;
        if (response.getResult() == 1 && rsp != null) {
            if (rsp.getData() != null && rsp.getData().size() > 0) {
                if (fragment.page == 1) {
                    fragment.gifts.clear();
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.showEmptyState(0);
                }
                // Any non-empty page, even a short one, keeps paging enabled; only an empty reply
                // turns it off.
                fragment.hasMore = true;
                fragment.gifts.addAll(rsp.getData());
                fragment.adapter.notifyDataSetChanged();
            } else {
                if (fragment.page == 1) {
                    fragment.hasMore = false;
                    fragment.showEmptyState(1);
                    fragment.listView.setVisibility(View.GONE);
                } else {
                    fragment.hasMore = false;
                }
            }
            fragment.refreshListView.setHasMoreData(fragment.hasMore);
        } else {
            CommonUtils.showToast(fragment.getActivity(), response.getMsg());
        }
    }
}
