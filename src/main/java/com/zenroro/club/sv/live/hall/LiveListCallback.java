/*
 * Applies the live list reply to a LiveHallFragment. On success it replaces the grid items, sets
 * the empty panel and, for a long list, asks for the nearby rooms row. On failure it shows the
 * network message only if nothing is on screen. Both paths end pull-to-refresh and dismiss the
 * activity's progress dialog.
 */
package com.zenroro.club.sv.live.hall;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.hall.HallResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.util.List;

class LiveListCallback extends BaseJsonResponseHandler {

    final LiveHallFragment owner;

    LiveListCallback(LiveHallFragment owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        // A failed refresh keeps a list that is already shown, and shows the network panel only
        // when the grid is empty.
        if (owner.items == null || owner.items.size() <= 0) {
            owner.showEmptyState(2);
        }
        if (owner.recyclerView != null) {
            owner.recyclerView.refreshComplete(0);
        }
        if (owner.getActivity() != null) {
            ((BaseActivity) owner.getActivity()).dismissProgerssDialog();
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (owner.getActivity() != null) {
            ((BaseActivity) owner.getActivity()).dismissProgerssDialog();
        }
        if (owner.recyclerView != null) {
            owner.recyclerView.refreshComplete(0);
        }
        // Only result 1 with a non-empty list replaces the items. Any other reply clears the grid
        // and shows the no-live panel.
        if (response.getResult() == 1) {
            HallResponse hallResponse = (HallResponse) response;
            if (hallResponse.getData() != null && hallResponse.getData().getList() != null && hallResponse.getData().getList().size() > 0) {
                List<HallMasterData> datalist = hallResponse.getData().getList();
                owner.showEmptyState(0);
                owner.items.clear();
                owner.items.addAll(datalist);
                owner.wrapperAdapter.notifyDataSetChanged();
                // Only a long enough list gets the nearby rooms row
                if (datalist.size() >= 18) {
                    // The threshold also guarantees at least six items, since NearbyRoomCallback
                    // inserts at indexes 6 and 7. For example, 20 entries request nearby rooms and
                    // 17 do not.
                    owner.loadNearby();
                }
                return;
            }
        }
        owner.showEmptyState(1);
        owner.items.clear();
        owner.wrapperAdapter.notifyDataSetChanged();
        if (owner.getActivity() != null) {
            ((BaseActivity) owner.getActivity()).dismissProgerssDialog();
        }
    }
}
