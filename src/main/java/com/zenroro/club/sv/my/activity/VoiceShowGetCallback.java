/*
 * Loads the saved voice show state for VoiceShowActivity. Both outcomes dismiss the progress
 * dialog. A result of 1 with data maps the data's state to a screen state; any other result shows
 * the server message. A network failure runs the base handler's failure handling before showing
 * the generic error toast.
 */
package com.zenroro.club.sv.my.activity;

import android.os.SystemClock;

import com.zenroro.club.sv.bean.http.VoiceShowGetResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class VoiceShowGetCallback extends BaseJsonResponseHandler {  //语音展示获取回调

    final VoiceShowActivity activity;

    VoiceShowGetCallback(VoiceShowActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgerssDialog();
        super.onFailure(throwable);
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            VoiceShowGetResponse voiceResponse = (VoiceShowGetResponse) response;
            if (voiceResponse.getData() != null) {
                // State 0 clears voiceShowInfo and shows None. State 1 keeps the data and shows
                // ReviewIng; state 2 keeps it and shows Success. Any other state leaves the
                // activity as it was.
                if (voiceResponse.getData().getState() == 0) {
                    activity.voiceShowInfo = null;
                    activity.setShowState(VoiceShowActivity.ShowState.None);
                } else if (voiceResponse.getData().getState() == 1) {
                    activity.voiceShowInfo = voiceResponse.getData();
                    activity.setShowState(VoiceShowActivity.ShowState.ReviewIng);
                    // Moving the timer base back by the duration makes its elapsed reading equal
                    // the duration; a base 8000 behind now reads 8000 in the same unit.
                    activity.lengthTimer.setBase(SystemClock.elapsedRealtime() - voiceResponse.getData().getDuration());
                } else if (voiceResponse.getData().getState() == 2) {
                    activity.voiceShowInfo = voiceResponse.getData();
                    activity.setShowState(VoiceShowActivity.ShowState.Success);
                }
            }
        } else {
            CommonUtils.showToast(activity, response.getMsg());
        }

    }
}
