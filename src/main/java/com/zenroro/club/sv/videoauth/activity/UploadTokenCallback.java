/*
 * Handles the server reply to a request for an upload token. A result of 1 passes the token from
 * the response data to uploadToQiniu and leaves the progress dialog open. Any other result closes
 * the dialog and shows the server's message as a toast, and a network failure also closes the
 * dialog after the base handler runs.
 */
package com.zenroro.club.sv.videoauth.activity;

import com.zenroro.club.sv.bean.http.GetQiniuUploadTokenResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class UploadTokenCallback extends BaseJsonResponseHandler {
    final VideoShowActivity activity;

    UploadTokenCallback(VideoShowActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        activity.dismissProgerssDialog();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response != null && response.getResult() == 1) {
            String mUploadToken = ((GetQiniuUploadTokenResponse) response).getData().getUptoken();
            activity.uploadToQiniu(mUploadToken);
        } else {
            activity.dismissProgerssDialog();
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }
}
