/*
 * Handles the red bag list response for RedBagListDialog: on success it fills the pager and dot
 * indicator, otherwise it shows a toast with the network error or the server message.
 */
package com.zenroro.club.sv.room.view.redbag;

import com.zenroro.club.sv.bean.http.RedBagListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RedBagListCallback extends BaseJsonResponseHandler {

    final RedBagListDialog dialog;

    RedBagListCallback(RedBagListDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(dialog.context.getResources().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            RedBagListResponse data = (RedBagListResponse) response;
            // A null or empty list leaves the dialog with an empty pager and no toast.
            if(data.getData() != null && data.getData().size() > 0) {
                // bagCount must be set first, since showPoints and RedBagPageListener both read
                // it.
                dialog.bagCount = data.getData().size();
                RedBagListDialog.RedBagPagerAdapter adapter = dialog.new RedBagPagerAdapter(data.getData());
                // Using the bag count as the offscreen limit keeps every page instantiated, so
                // each page's countdown keeps running while off screen.
                dialog.viewPager.setOffscreenPageLimit(dialog.bagCount);
                // Starts with the first dot selected, matching the pager's initial page.
                dialog.showPoints(dialog.pointsContainer, dialog.bagCount, 0);
                dialog.viewPager.setAdapter(adapter);
            }
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
