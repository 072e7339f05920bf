/*
 * Handles the love-message reply for MyFragment: when the result is 1 and data is present, it sets
 * the sweet-circle badge with a count of 0. If isnew is 1, the badge is flagged new and shows the
 * returned appface; otherwise it is cleared with no face.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.bean.http.SweetCircleLoveMsgResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class LoveMsgCallback extends BaseJsonResponseHandler {
    final MyFragment fragment;

    LoveMsgCallback(MyFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // A result other than 1, or null data, leaves the badge as it was.
        if (response.getResult() == 1) {
            SweetCircleLoveMsgResponse response1 = (SweetCircleLoveMsgResponse) response;
            if (response1.getData() != null) {
                if (response1.getData().getIsnew() == 1) {
                    fragment.showSweetCircleBadge(0, true, response1.getData().getAppface());
                } else {
                    fragment.showSweetCircleBadge(0, false, null);
                }
            }
        }
    }
}
