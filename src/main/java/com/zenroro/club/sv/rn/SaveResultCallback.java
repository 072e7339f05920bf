/*
 * Receives the outcome of a file upload and answers a JS Promise with a boolean. onResult moves to
 * the main thread, closes the progress dialog and parses the server's JSON as HttpBaseResponse. It
 * then picks a toast or a dialog by the result code. Each handled outcome resolves the promise
 * instead of rejecting it, so JS sees success or failure only as true or false.
 */
package com.zenroro.club.sv.rn;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.zy.tianwo.chat.R;

class SaveResultCallback implements FileUploader.UploadListener {
    final ApiModule apiModule;
    final BaseActivity activity;
    final Promise promise;

    SaveResultCallback(ApiModule apiModule, BaseActivity activity, Promise promise) {
        this.apiModule = apiModule;
        this.activity = activity;
        this.promise = promise;
    }

    /**
     * Start and progress carry nothing to report; only onResult answers the promise.
     */
    @Override
    public void onStart(int fileSize) {
    }

    @Override
    public void onResult(int responseCode, final String json) {
        // The work touches toasts, dialogs and the progress dialog, so it is posted to the main
        // looper.
        Handler handler = new Handler(Looper.getMainLooper());
        // Local copies for the lambda below to capture.
        BaseActivity activity = this.activity;
        Promise promise = this.promise;
        handler.post(
                () -> {
                    activity.dismissProgerssDialog();
                    HttpBaseResponse response;
                    try {
                        response = new Gson().fromJson(json, HttpBaseResponse.class);
                        // Gson returns null for empty JSON input, and that case is treated as a
                        // network failure.
                        if (response == null){
                            CommonUtils.showToast(activity, activity.getResources().getString(R.string.fail_to_net));
                            promise.resolve(false);
                        } else if(response.getResult() == 1) {
                            CommonUtils.showToast(activity, "保存成功");
                            promise.resolve(true);
                        } else if (response.getResult() == -10015){
                            apiModule.openDialog("videoAuth", response.getMsg(), null);
                            promise.resolve(false);
                        } else {
                            CommonUtils.showToast(activity, response.getMsg());
                            promise.resolve(false);
                        }
                    } catch (JsonSyntaxException e){
                        CommonUtils.showToast(activity,
                                "保存失败，请重试");
                        promise.resolve(false);
                    }
                }
        );
    }

    @Override
    public void onUploadProgress(int uploadedSize) {
    }

}
