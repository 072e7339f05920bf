/*
 * Receives the result of uploading a report image and chains to the report submission. The body is
 * parsed into the activity's uploadResponse, and a result of 1 calls submitReport with the
 * uploaded path. Otherwise the progress dialog is closed and a toast gives the reason.
 */
package com.zenroro.club.sv.my.activity;

import com.google.gson.Gson;
import com.zenroro.club.sv.bean.http.UploadFileResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.zy.tianwo.chat.R;

class ReportUploadCallback
        implements FileUploader.UploadListener {
    final ReportActivity activity;
    final String path;

    ReportUploadCallback(ReportActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onStart(int fileSize) {
    }

    @Override
    public void onUploadProgress(int uploadedSize) {
    }

    @Override
    public void onResult(int responseCode, String body) {
        // Gson returns null for a null or empty body, which lands in the network-failure branch
        // below.
        this.activity.uploadResponse = new Gson().fromJson(body, UploadFileResponse.class);
        if (this.activity.uploadResponse == null) {
            this.activity.dismissProgerssDialog();
            CommonUtils.showToastMessage(this.activity.getResources().getString(R.string.fail_to_net));
        } else if (this.activity.uploadResponse.getResult() == 1) {
            this.activity.submitReport(this.path);
        } else {
            this.activity.dismissProgerssDialog();
            CommonUtils.showToastMessage(this.activity.uploadResponse.getMsg());
        }
    }
}
