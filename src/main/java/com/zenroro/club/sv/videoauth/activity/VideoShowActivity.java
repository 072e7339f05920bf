/*
 * Lets the user submit a short video for review. It shows first frames of a demo video and of any
 * earlier uploaded video, accepts a picked local video of allowed length, puts it to Qiniu and
 * then sends the Qiniu key to the review endpoint. The intent extras demoVideoUrl, videoUrl and
 * tips set the starting state, and a non-empty tips switches straight to the under-review view.
 * Submitting needs a Qiniu put that returned 200 before submitUploadedVideo runs; uploadSucceeded
 * lets a later tap skip the put. Three loaders fetch first frames, two of them on threads that
 * poll up to 300 times until destroyed is set.
 */
package com.zenroro.club.sv.videoauth.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.GetAuthInfoResponse;
import com.zenroro.club.sv.bean.http.GetQiniuUploadTokenResponse;
import com.zenroro.club.sv.bean.http.UploadPhotoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.zenroro.club.sv.util.MediaPathUtils;
import com.zenroro.club.sv.dialog2.VideoReplaceDialog;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

import org.json.JSONObject;

public class VideoShowActivity extends BaseActivity implements View.OnClickListener, FileUploader.UploadListener {

    private RelativeLayout topBack;
    ImageView uploadView;
    ImageView exampleView;
    private TextView uploadText;
    private VideoShowActivity.LocalFrameLoader localFrameLoader;
    private VideoShowActivity.DemoFrameLoader demoFrameLoader;
    private VideoShowActivity.VideoFrameLoader videoFrameLoader;
    private Bitmap localFirstFrame;  // 本地所选视频的首帧
    /**
     * Tries used by LocalFrameLoader for the current pick; onActivityResult resets it to 0.
     */
    private int localRetryCount;
    Bitmap demoFirstFrame; // 示例视频第一帧图片
    Bitmap videoFirstFrame; // 上传视频第一帧图片
    private String movieFileName;
    private String demoVideoUrl;
    private String videoUrl;

    private VideoReplaceDialog replaceDialog;

    private ImageView playImage;

    private String tips;

    private TextView authButton;
    private TextView tipsText;
    ImageView playIcon;

    /**
     * True once Qiniu answered 200 for the current localVideoPath. A new pick or a failed put
     * clears it, and while it is true a submit tap skips the upload.
     */
    private boolean uploadSucceeded = false;
    boolean uploading; // 避免重复上传
    boolean destroyed; // 是否已销毁。控制不再加载首帧

    /**
     * Try counters for the demo and uploaded-video loader threads, each stopping them at 300.
     */
    int demoRetryCount;
    int videoRetryCount;

    /**
     * VideoFrameLoader signals this handler with message 0 once videoFirstFrame is set.
     */
    @SuppressLint("HandlerLeak")
    private Handler thumbHandler = new VideoShowThumbHandler(this);

    /**
     * DemoFrameLoader signals this handler with message 0 once demoFirstFrame is set.
     */
    @SuppressLint("HandlerLeak")
    private Handler blurHandler = new VideoShowBlurHandler(this);

    /**
     * Runs LocalFrameLoader and its reposts, and receives the FileUploader callbacks as messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler textHandler = new VideoShowTextHandler(this);

    // 提交视频
    private void validateAndUpload() {
        // 1、检查是否已选择视频
        if (TextUtils.isEmpty(localVideoPath)) {
            CommonUtils.showToast(this, "请上传视频");
            return;
        }

        // 2、获取上传token
        loading();
        // A put that already succeeded for this file is not repeated; only the review request is
        // sent again.
        if (!uploadSucceeded) {
            requestUploadToken();
        } else {
            submitUploadedVideo();
        }
    }

    // 请求上传token
    private void requestUploadToken() {
        // The login parameters are the only fields of the token request, and the response goes to
        // UploadTokenCallback.
        HashMap<String,String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/Shortvideo/uptoken"),
                new RequestParams(params), new UploadTokenCallback(this, GetQiniuUploadTokenResponse.class));
    }

    private String uploadKey; // 七牛上传的key

    // 视频上传成功后提交审核
    private void submitUploadedVideo() {
        // While uploading is true, further calls send nothing, so repeated taps or both success
        // paths yield one review request.
        if (uploading) {
            return;
        }
        loading();
        uploading = true;
        HashMap<String,String> params = CommonUtils.getLoginParams();
        // video_url carries the Qiniu key built in uploadToQiniu, so this request only makes sense
        // after a successful put.
        params.put("video_url", uploadKey);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/approve/upload_video_show"),
                new RequestParams(params),
                new AuthSubmitCallback(this, HttpBaseResponse.class));
    }

    private void initData() {
        // The loaders must exist before the threads started below or onActivityResult run them.
        localFrameLoader = new LocalFrameLoader();
        demoFrameLoader = new DemoFrameLoader();
        videoFrameLoader = new VideoFrameLoader();
        topBack.setOnClickListener(this);
        authButton = (TextView) findViewById(R.id.video_auth_btn);
        tipsText = findViewById(R.id.tipsTv);
        authButton.setOnClickListener(this);
        // The box starts in pick mode; showReviewState later replaces this listener with a
        // preview.
        uploadView.setOnClickListener(v->{
            onUploadBoxClicked();
        });
        playImage.setOnClickListener(this);
        // Each background loader starts only when its URL extra is present.
        if (!TextUtils.isEmpty(demoVideoUrl)) {
            new Thread(demoFrameLoader).start();
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            new Thread(videoFrameLoader).start();
        }

        // A non-empty tips extra means a video is already under review.
        if (!TextUtils.isEmpty(tips)) {
            showReviewState(tips);
        }
    }

    // 申请读取存储权限
    private void requestReadPermission() {
        AndPermissionCheck.requestPermission(new PermissionCallback(this), this, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // 选择上传的视频
    private void onUploadBoxClicked() {
        // With no uploaded video the permission request runs directly; otherwise the user must
        // first confirm the replacement.
        if (TextUtils.isEmpty(videoUrl)) {
            requestReadPermission();
        } else {
            // Created once and reused, so its OK listener is set only once.
            if (replaceDialog == null) {
                replaceDialog = new VideoReplaceDialog(this);
                replaceDialog.setOkListener(v -> {
                    replaceDialog.dismiss();
                    requestReadPermission();
                });
            }
            replaceDialog.show();
        }
    }

    // 获取认证信息。
    final void requestAuthInfo() {
        HashMap<String,String> params = CommonUtils.getLoginParams();
        // The response goes to AuthInfoCallback; onAuthSubmitSuccess calls this to refresh after a
        // submit.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/approve/get"),
                new RequestParams(params),
                new AuthInfoCallback(this, GetAuthInfoResponse.class));
    }

    public void initView() {
        topBack = (RelativeLayout) findViewById(R.id.top_back);
        uploadText = (TextView) findViewById(R.id.video_auth_upload_text);

        playIcon = findViewById(R.id.playIv);
        TextView titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText("视频秀");
        uploadView = (ImageView) findViewById(R.id.video_auth_upload_v);
        exampleView = (ImageView) findViewById(R.id.video_auth_examplev_v);
        playImage = (ImageView) findViewById(R.id.userinfo_auth_play_img);
    }

    private String localVideoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                localVideoPath = MediaPathUtils.getPathFromUri(this, data.getData());
                Log.e("sym", "moviePath:" + localVideoPath);
                if (!TextUtils.isEmpty(localVideoPath)) {
                    // Takes the text after the last slash; a path without a slash gives -1 + 1 =
                    // 0, so the whole path is kept.
                    movieFileName = localVideoPath.substring(localVideoPath.lastIndexOf("/") + 1);
                    AppLogger.getInstance().info("movieFileName:" + movieFileName);

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    String duration;
                    try {
                        // release runs in finally, so the retriever is freed even when
                        // setDataSource throws; the outer catch then logs the error.
                        retriever.setDataSource(localVideoPath);
                        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } finally {
                        retriever.release();
                    }
                    Log.e("sym", "duration=" + duration);
                    // A missing duration counts as 0 ms and so fails the length check below.
                    int timeInMillisec = TextUtils.isEmpty(duration) ? 0 : Integer.valueOf(duration);
                    playIcon.setVisibility(View.VISIBLE);
                    // The accepted range is 5000 to 18000 ms inclusive: 4999 or 18001 is rejected
                    // and 18000 passes. Rejection clears localVideoPath, so validateAndUpload
                    // refuses to submit.
                    if (timeInMillisec < 5000 || timeInMillisec > 18000) {
                        localVideoPath = null;
                        // Resets the box to the empty upload image and hides the play icon shown
                        // just above.
                        uploadView.setImageDrawable(getResources().getDrawable(R.drawable.video_auth_upload_v));
                        CommonUtils.showToast(this, "请选择一段5~15秒的视频");
                        authButton.setEnabled(false);
                        playIcon.setVisibility(View.GONE);
                    } else {
                        authButton.setEnabled(true);
                        // A newly picked file must be uploaded again, and its frame loader gets a
                        // fresh 300 tries.
                        uploadSucceeded = false;
                        localRetryCount = 0;
                        textHandler.post(localFrameLoader);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the pick, including a non-numeric duration from
                // Integer.valueOf, is only logged.
                AppLogger.getInstance().error(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.top_back:
                // -1 is Activity.RESULT_OK.
                setResult(-1, new Intent());
                finish();
                break;
            case R.id.video_auth_btn: {
                validateAndUpload();
                break;
            }
            case R.id.userinfo_auth_play_img: {
                // The demo plays only when its URL was supplied.
                if (!TextUtils.isEmpty(demoVideoUrl)) {
                    Intent intent = new Intent(this, VideoAuthPlayActivity.class);
                    intent.putExtra("path", demoVideoUrl);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show_layout);

        demoVideoUrl = getIntent().getStringExtra("demoVideoUrl");
        videoUrl = getIntent().getStringExtra("videoUrl");
        tips = getIntent().getStringExtra("tips");

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Set before teardown so that the loops of the loader threads stop trying.
        destroyed = true;
        super.onDestroy();
        // Only the local frame is recycled here.
        if (localFirstFrame != null && !localFirstFrame.isRecycled()) {
            localFirstFrame.recycle();
        }
        // Drops pending LocalFrameLoader reposts so none run after destruction.
        textHandler.removeCallbacks(localFrameLoader);
        textHandler.removeCallbacks(demoFrameLoader);
    }

    // 展示已上传视频的审核状态
    final void showReviewState(String tips) {
        // Switches to the review view. The button now closes the activity and the box previews
        // videoUrl, replacing the listeners set in initData.
        uploadText.setText("审核中...");
        tipsText.setText(tips);
        authButton.setText("知道了");
        authButton.setEnabled(true);
        authButton.setOnClickListener(v -> finish());
        uploadView.setOnClickListener(view -> {
            Intent intent = new Intent(VideoShowActivity.this, VideoAuthPlayActivity.class);
            intent.putExtra("path", videoUrl);
            startActivity(intent);
        });
    }

    /**
     * On a null frame it reposts itself after 50 ms, at most 300 times. It repeats until a frame
     * arrives, the tries run out or onDestroy removes it.
     */
    private class LocalFrameLoader implements Runnable {
        @Override
        public void run() {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // Each run reads localVideoPath afresh, so a repost after a new pick loads the new
            // file.
            mediaMetadataRetriever.setDataSource(localVideoPath);
            localFirstFrame = mediaMetadataRetriever.getFrameAtTime();
            if (localFirstFrame == null) {
                if (localRetryCount++ < 300) {
                    textHandler.postDelayed(localFrameLoader, 50);
                }
            } else {
                uploadView.setImageBitmap(localFirstFrame);
            }
            Log.e("sym", "mFirstBitmap-->" + localFirstFrame);
            try {
                mediaMetadataRetriever.release();
            } catch (java.io.IOException e) {
            }
        }
    }

    private class DemoFrameLoader implements Runnable {

        @Override
        public void run () {
            // 最多重试300次，每次间隔50ms，仍获取不到首帧则停止重试
            while (demoRetryCount < 300  && !destroyed) {
                if (demoFirstFrame != null) {
                    break;
                }
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    // An empty header map is passed with the remote URL.
                    mediaMetadataRetriever.setDataSource(demoVideoUrl, new HashMap<>());
                    demoFirstFrame = mediaMetadataRetriever.getFrameAtTime(0);
                } catch (IllegalArgumentException e) {
                } catch (RuntimeException ex) {
                    AppLogger.getInstance().error(ex);
                } finally {
                    try {
                        // A throwing release is swallowed so the loop keeps going.
                        mediaMetadataRetriever.release();
                    } catch (RuntimeException | java.io.IOException ex) {
                    }
                }
                // In the worst case, 300 tries with 50 ms sleeps mean about 15 s of waiting plus
                // retrieval time.
                if (demoFirstFrame == null) {
                    try {
                        // 未取到首帧，等待50ms后重试
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.e("sym", "demoVideoUrl:" + demoVideoUrl + ",mFirstBitmap:" + demoFirstFrame);
                    demoRetryCount += 1;
                } else {
                    // Only the signal is sent; the bitmap stays in the package-visible
                    // demoFirstFrame.
                    blurHandler.sendEmptyMessage(0);
                    break;
                }
            }
        }
    }

    // 循环重试，直到获取到上传视频的第一帧
    private class VideoFrameLoader implements Runnable {

        @Override
        public void run() {
            // Same retry scheme as DemoFrameLoader, with its own counter and target field.
            while (videoRetryCount < 300  && !destroyed) {
                if (videoFirstFrame != null) {
                    break;
                }
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(videoUrl, new HashMap<>());
                    videoFirstFrame = mediaMetadataRetriever.getFrameAtTime(0);
                } catch (IllegalArgumentException e) {
                } catch (RuntimeException ex) {
                    AppLogger.getInstance().error(ex);
                } finally {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (RuntimeException | java.io.IOException ex) {
                    }
                }
                if (videoFirstFrame == null) {
                    try {
                        // 未取到首帧，等待50ms后重试
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.e("sym", "demoVideoUrl:" + demoVideoUrl + ",mFirstBitmap:" + demoFirstFrame);
                    videoRetryCount += 1;
                } else {
                    // Only the signal is sent; the bitmap stays in videoFirstFrame.
                    thumbHandler.sendEmptyMessage(0);
                    break;
                }
            }
        }
    }

    protected void handleUploadResponse(String response) {
        AppLogger.getInstance().debug(response);
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty body, which is reported as a network failure.
            UploadPhotoResponse resp = gson.fromJson(response, UploadPhotoResponse.class);
            if (resp == null) {
                dismissProgerssDialog();
                CommonUtils.showToast(this, getResources().getString(R.string.fail_to_net));
            } else if (resp.getResult() == 1 && resp.getData() != null) {
                onUploadSuccess();
            } else {
                dismissProgerssDialog();
                CommonUtils.showToast(this, resp.getMsg());
            }
        } catch (JsonSyntaxException e) {
            dismissProgerssDialog();
            CommonUtils.showToast(this, "提交失败，请重新提交");
        }
    }


    /**
     * Reached both from the Qiniu completion and from handleUploadResponse. It submits only after
     * a Qiniu 200, and submitUploadedVideo's uploading flag keeps it to one request.
     */
    // 审核提交成功：刷新认证信息，显示审核中状态
    final void onAuthSubmitSuccess() {
        // Setting videoUrl to the local path makes later box taps ask before replacing, and gives
        // a later showReviewState this file to preview.
        videoUrl = localVideoPath;
        requestAuthInfo();
    }

    private void onUploadSuccess() {
        if (uploadSucceeded) {
            submitUploadedVideo();
        }
    }

    final void uploadToQiniu(String uploadToken) {
        Configuration config = new Configuration.Builder().zone(DomainConfig.uploadZone()).build();
        UploadManager uploadManager = new UploadManager(config);
        String filePath = localVideoPath;
        // The key is the session's sex value followed by the current milliseconds, so 2 and 1234
        // give "21234". It is stored for submitUploadedVideo to send.
        uploadKey = String.valueOf(SessionState.getInstance().getSex()) + System.currentTimeMillis();
        String key = uploadKey;
        // The video is sent as video/mp4 with no extra params. Progress is ignored and the signal
        // never cancels, so a started put runs to completion.
        UploadOptions opt = new UploadOptions(new HashMap<String, String>(), "video/mp4", true, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        uploadManager.put(filePath, key, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                Log.i("qiniu", "key:" + key + ",\r\n info:" + info + ",\r\n res:" + res);
                // A null info ends the callback with no state change.
                if (info == null) {
                    return;
                }
                try {
                    int status = info.statusCode;
                    Log.i("qiniu", "status:" + status);
                    if (status == 200) {
                        // Set before onUploadSuccess, which submits only when this flag is true.
                        uploadSucceeded = true;
                        onUploadSuccess();
                    } else {
                        dismissProgerssDialog();
                        String error = info.error;
                        // Clearing the flag makes the next tap upload again.
                        uploadSucceeded = false;
                        CommonUtils.showToast(VideoShowActivity.this, "提交失败，请重新提交");
                        Log.e("qiniu", "error:" + error);
                    }
                } catch (Exception e) {
                    // Any exception here is handled like a failed put.
                    dismissProgerssDialog();
                    uploadSucceeded = false;
                    CommonUtils.showToast(VideoShowActivity.this, "提交失败，请重新提交");
                    e.printStackTrace();
                }
            }
        }, opt);
    }

    /**
     * The FileUploader callbacks are forwarded to textHandler as what 3 for the start, 2 for the
     * result with response code and body, and 4 for progress.
     */
    @Override
    public void onStart(int fileSize) {
        Message message = Message.obtain();
        message.what = 3;
        message.arg1 = fileSize;
        textHandler.sendMessage(message);
    }

    @Override
    public void onResult(int responseCode, String body) {
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = responseCode;
        message.obj = body;
        textHandler.sendMessage(message);
    }

    @Override
    public void onUploadProgress(int uploadedSize) {
        Message message = Message.obtain();
        message.what = 4;
        message.arg1 = uploadedSize;
        textHandler.sendMessage(message);
    }
}
