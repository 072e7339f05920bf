/*
 * Inserts a full-width row of three new live rooms, followed by a divider, into the hall grid
 * after the live list has loaded. A reply with fewer than three rooms inserts nothing, and a
 * result other than 1 shows the server message as a toast.
 */
package com.zenroro.club.sv.live.hall;

import com.zenroro.club.sv.bean.http.hall.FoundResponse;
import com.zenroro.club.sv.bean.recyclerview.diver.Diver;
import com.zenroro.club.sv.bean.recyclerview.live.NewLiveList;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class NearbyRoomCallback extends BaseJsonResponseHandler {

    final LiveHallFragment owner;

    NearbyRoomCallback(LiveHallFragment owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        owner.setRefreshing(false);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            FoundResponse foundResponse = (FoundResponse) response;
            if (foundResponse.getData() != null) {
                // Takes exactly the first three rooms, and only when at least three came back.
                // Five rooms yield the first three; two rooms yield none.
                List liveRooms = new ArrayList<>();
                if (foundResponse.getData().getNew_room() != null && foundResponse.getData().getNew_room().size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        liveRooms.add(foundResponse.getData().getNew_room().get(i));
                    }
                }
                if (liveRooms.size() == 3) {
                    owner.setRefreshing(true);
                    // Insert the rooms row and a divider after the first entries
                    NewLiveList newLiveList = new NewLiveList();
                    newLiveList.setList(liveRooms);
                    // Index 6 places the row after three full rows of the two-column grid.
                    // LiveListCallback requests this only with at least 18 items, so indexes 6 and
                    // 7 are in range.
                    owner.items.add(6, newLiveList);
                    Diver diver = new Diver();
                    owner.items.add(7, diver);
                    owner.wrapperAdapter.notifyDataSetChanged();
                }
            }
            return;
        }
        // Reached only when the result is not 1.
        CommonUtils.showToast(owner.getActivity(), response.getMsg());
    }
}
