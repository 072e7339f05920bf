/*
 * Handles the gift configuration reply. A result of 1 with a non-null im_giftlist stores both gift
 * lists in GiftCache, and a failed request asks the fragment for the configuration again.
 */
package com.zenroro.club.sv.chat.p2p;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.netease.nim.uikit.impl.cache.GiftCache;

class GiftConfigCallback extends BaseJsonResponseHandler {

    final P2PMessageFragment fragment;

    GiftConfigCallback(P2PMessageFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable arg0) {
        // Another request is made only while the fragment's unreadCount is below 5; at 5 or more,
        // a failure is not followed by another request.
        if (fragment.unreadCount < 5) {
            fragment.getGiftConfig();
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        if (baseResponse != null && baseResponse.getResult() == 1) {
            IMGiftBeanResponse response = (IMGiftBeanResponse) baseResponse;
            if (response.getData() != null && response.getData().getIm_giftlist() != null) {
                // Only the im list is checked; the off list is passed as received.
                GiftCache.getInstance().setGiftList(response.getData().getIm_giftlist(), response.getData().getOff_giftlist());
            }
        }
    }



}
