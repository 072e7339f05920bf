/*
 * Handles the nearest reply for NewUserFragment. It ends the list's refresh, marks the fragment
 * loaded, and then either replaces the rooms or switches to the no-data state.
 */
package com.zenroro.club.sv.live.hall;

import com.zenroro.club.sv.bean.http.hall.FoundResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class NewUserResponseHandler extends BaseJsonResponseHandler {
    final NewUserFragment owner;

    NewUserResponseHandler(NewUserFragment fragment, Class class1) {
        super(class1);
        owner = fragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // On failure, refresh ends and loaded is set; rooms and the shown state stay as they were.
        owner.loaded = true;
        owner.recyclerView.refreshComplete(0);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        owner.recyclerView.refreshComplete(0);
        owner.loaded = true;
        // Result 1 with null data or an empty new_room list keeps the previous rooms and state;
        // only a non-empty list replaces them. Any other result switches to state 1 and toasts the
        // server message.
        if (httpbaseresponse.getResult() == 1) {
            FoundResponse response = (FoundResponse) httpbaseresponse;
            if (response.getData() != null && response.getData().getNew_room() != null && response.getData().getNew_room().size() > 0) {
                owner.replaceRooms(response.getData().getNew_room());
            }
        } else {
            owner.showState(1);
            CommonUtils.showToast(owner.getActivity(), httpbaseresponse.getMsg());
        }
    }
}
