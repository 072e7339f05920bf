/*
 * Handles the nearby reply for NearbyFragment. It stops both refresh indicators, then replaces the
 * fragment's two room lists and redraws the footer.
 */
package com.zenroro.club.sv.live.hall;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.hall.NearbyResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

import java.util.List;

class NearbyResponseHandler extends BaseJsonResponseHandler {
    final NearbyFragment owner;

    NearbyResponseHandler(NearbyFragment fragment, Class class1) {
        super(class1);
        owner = fragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        owner.loaded = true;
        if (owner.refreshLayout != null) {
            owner.refreshLayout.onPullDownRefreshComplete();
            owner.refreshLayout.onPullUpRefreshComplete();
            owner.refreshLayout.setHasMoreData(false);
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        owner.loaded = true;
        // The refreshLayout null check covers a reply that lands before initViews has assigned it;
        // setHasMoreData(false) is sent on every reply.
        if (owner.refreshLayout != null) {
            owner.refreshLayout.onPullDownRefreshComplete();
            owner.refreshLayout.onPullUpRefreshComplete();
            owner.refreshLayout.setHasMoreData(false);
        }
        // Only result 1 updates the lists. Otherwise getMsg is shown as a toast and nothing else
        // changes.
        if (httpbaseresponse.getResult() == 1) {
            NearbyResponse response = (NearbyResponse) httpbaseresponse;
            // Clearing happens before the presence checks. A reply with null data therefore
            // empties both lists; for example, 6 nearby rooms drop to 0, and refreshViews shows
            // the 400 dp tip.
            owner.guessRooms.clear();
            if (response.getData() != null && response.getData().getGuess_rooms() != null && response.getData().getGuess_rooms().size() > 0) {
                owner.guessRooms.addAll(response.getData().getGuess_rooms());
            }
            owner.nearbyRooms.clear();
            if (response.getData() != null && response.getData().getNearby_rooms() != null && response.getData().getNearby_rooms().size() > 0) {
                List<HallMasterData> list = response.getData().getNearby_rooms();
                owner.nearbyRooms.addAll(list);
            }
            // refreshViews reads both list sizes, so it runs after both lists are updated.
            owner.refreshViews();
        } else {
            CommonUtils.showToast(owner.getActivity(), httpbaseresponse.getMsg());
        }
    }
}
