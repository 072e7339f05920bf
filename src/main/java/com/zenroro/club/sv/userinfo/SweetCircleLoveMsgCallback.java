/*
 * Turns the response of the owner's love-messages request into a badge update on MyFragment. When
 * the data's isnew flag is 1, the badge gets the appface value; any other flag value passes no
 * picture. A non-1 result, null data or a network failure leads to no call at all.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.bean.http.SweetCircleLoveMsgResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class SweetCircleLoveMsgCallback extends BaseJsonResponseHandler {
    final MyFragment parent;

    SweetCircleLoveMsgCallback(MyFragment owner, Class response) {
        super(response);
        parent = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse resp) {
        if (resp.getResult() == 1) {
            SweetCircleLoveMsgResponse response = (SweetCircleLoveMsgResponse) resp;
            if (response.getData() != null) {
                if (response.getData().getIsnew() == 1) {
                    // The count argument is 0 here. This path carries only the new-message flag
                    // and an avatar, unlike the unread count passed by RecentContactCallback2.
                    parent.showSweetCircleBadge(0, true, response.getData().getAppface());
                } else {
                    parent.showSweetCircleBadge(0, false, null);
                }
            }
        }
    }
}
