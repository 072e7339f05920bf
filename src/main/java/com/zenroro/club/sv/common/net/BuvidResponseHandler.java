/*
 * Handles the reply to the buvid request: it clears HttpClientManager's in-flight flag, on success
 * stores the id in preferences and in memory, and in every case releases the queued requests
 * through onBuvidFetched.
 */
package com.zenroro.club.sv.common.net;

import com.zenroro.club.sv.common.net.bean.GetBuvidResponse;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;

final class BuvidResponseHandler extends BaseJsonResponseHandler {

    BuvidResponseHandler(Class elaborateCmd) {
        super(elaborateCmd);
    }

    @Override
    public void onFailure(Throwable error) {
        HttpClientManager.buvidRequesting = false;
        HttpClientManager.onBuvidFetched(false);
    }

    @Override
    public void onSuccess(HttpBaseResponse result) {
        HttpClientManager.buvidRequesting = false;
        GetBuvidResponse response = (GetBuvidResponse) result;
        // Success needs result code 1 and a data block; otherwise queued requests are replayed
        // without waiting for a buvid.
        if (result.getResult() == 1 && response.getData() != null) {
            AppLogger.getInstance().info("data: " + response.getData());
            AppLogger.getInstance().info("buvid: " + response.getData().getBuvid());
            // Saved first so hasBuvid can find it in preferences after a restart.
            SpUtils.getInstance(HttpClientManager.context, "buvid_file").put("buvid_content", response.getData().getBuvid());
            HttpClientManager.buvid = response.getData().getBuvid();
            System.out.println("####Set   buvid==" + HttpClientManager.buvid);
            HttpClientManager.onBuvidFetched(true);
            return;
        }
        HttpClientManager.onBuvidFetched(false);
    }
}
