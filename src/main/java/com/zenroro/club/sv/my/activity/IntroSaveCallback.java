/*
 * Handles the server reply to saving a self-introduction. A result of 1 hands the saved text back
 * to the calling screen and closes it. Any other result shows the server's message, and a network
 * failure shows a generic failure string.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class IntroSaveCallback extends BaseJsonResponseHandler {
    final String intro;
    final IntroduceOneselfActivity activity;

    IntroSaveCallback(IntroduceOneselfActivity activityRef,
                      Class responseClass,
                      String introText) {
        super(responseClass);
        this.activity = activityRef;
        this.intro = introText;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // The caller gets the text from the "intro" extra of a RESULT_OK intent. intro is the text
        // captured when this handler was built.
        if (httpBaseResponse.getResult() == 1) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("intro", intro);
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), httpBaseResponse.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
