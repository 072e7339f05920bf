/*
 * Hands a backpack HTTP response to a GiftPopupWindow. When the result code is 1 the item list
 * goes into the window; any other code shows the server message as a toast.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.bean.http.BackpackGetResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class BackpackCallback extends BaseJsonResponseHandler {
    final GiftPopupWindow room;
    BackpackCallback(GiftPopupWindow room, Class clazz){
        super(clazz);
        this.room = room;
    }
    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The cast depends on the handler having been built with BackpackGetResponse as its
            // class; with any other class this line throws ClassCastException.
            BackpackGetResponse getResponse = (BackpackGetResponse) response;
            room.setBackpackList(getResponse.getData());
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
