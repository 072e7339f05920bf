/*
 * Handles the reply to the album editor's auth-info request. It clears the activity's
 * videoRequesting flag on success and on failure. On a good reply it opens VideoShowActivity with
 * video URLs chosen by the show state; otherwise it shows the server message in a toast.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;

import com.zenroro.club.sv.bean.http.GetAuthInfoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.JsonBeanResponseHandler;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.videoauth.activity.VideoShowActivity;

class EditAlbumAuthInfoCallback extends JsonBeanResponseHandler {

    final EditUserAlbumActivity activity;

    EditAlbumAuthInfoCallback(EditUserAlbumActivity activity, Class obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.videoRequesting = false;
        super.onFailure(throwable);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.videoRequesting = false;
        GetAuthInfoResponse res = (GetAuthInfoResponse) response;
        // Success needs result 1 and a data object.
        if (response != null && response.getResult() == 1 && res.getData() != null) {
            GetAuthInfoResponse.GetAuthInfo auth = res.getData();
            Intent intent = new Intent(activity, VideoShowActivity.class);
            intent.putExtra("demoVideoUrl", auth.getDemo_video_url());
            // Show state 0 or 1 adds the recorded video URL, and state 0 also adds the tips text.
            // With state 2, for example, only the demo URL is sent.
            if (res.getData().getShow_state() == 1 || res.getData().getShow_state() == 0) {
                intent.putExtra("videoUrl", auth.getVideo_url());
            }
            if (res.getData().getShow_state() == 0) {
                intent.putExtra("tips", auth.getShow_tips());
            }
            activity.startActivity(intent);
        } else {
            CommonUtils.showToast(activity, response.getMsg());
        }
    }
}
