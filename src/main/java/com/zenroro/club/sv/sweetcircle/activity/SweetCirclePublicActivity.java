/*
 * Lets the user compose a post of text plus picked media or one trimmed video, choose visibility
 * and recommendation options, then publish it. Selected media lives in mediaList, shown by the
 * grid adapter and replaced in onActivityResult by results from the picture selector or the video
 * trimming screen. Publishing runs in order: startUpload sums file sizes and resets counters, then
 * loadCurrentFileBytes and uploadFile send the file at currentIndex. onUploadResponse then records
 * the returned URL and moves to the next file, and after the last one submitDynamic posts the
 * text, options and URLs.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.UploadProgressDialog;
import com.zenroro.club.sv.base.ui.view.scrollview.FullyGridLayoutManager;
import com.zenroro.club.sv.bean.http.SweetCircleDetailResponse;
import com.zenroro.club.sv.bean.http.UploadFileResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.sweetcircle.adapter.PublishImgAdapter;
import com.zenroro.club.sv.sweetcircle.view.RecommendDialog;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileReadUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.zenroro.club.sv.videoauth.activity.VideoAuthPlayActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SweetCirclePublicActivity extends BaseActivity implements View.OnClickListener {


    private View cancelButton;
    private View okButton;
    EditText contentEdit;
    private RecyclerView imagesRecycler;
    private TextView lookContent;
    private TextView recommendContent;
    private TextView tipsText;
    private View lookView;
    private View recommendView;

    /**
     * Current visibility and recommendation choices, set from the options screen result and sent
     * as "visible" and "recom" when publishing; both start at 0.
     */
    private int visibility;
    private int recommend;

    /**
     * Either "video" or "pic", taken from the first media item in startUpload; it is sent with
     * every file upload and with the final post, and it decides how submitDynamic sends the URLs.
     */
    private String mediaType;


    /**
     * fileBytes holds the whole file now uploading, currentFileSize its length and currentIndex
     * its position in mediaList; they move forward one file per successful upload response.
     */
    private byte[] fileBytes;
    private int currentFileSize;
    private int currentIndex;

    /**
     * maxLength is the sum of all selected files' sizes and uploadedBytes the total of finished
     * files; with files of 300 and 700 bytes, maxLength is 1000 and uploadedBytes becomes 300
     * after the first upload succeeds.
     */
    int maxLength;
    int uploadedBytes;
    private PublishImgAdapter mediaAdapter;
    List<LocalMedia> mediaList = new ArrayList<>();
    //上传文件的回调
    private FileUploader.UploadListener uploadListener = new UploadProgressCallback(this);
    UploadProgressDialog progressDialog;

    private PublishImgAdapter.OnAddClickListener adapterListener = new StoragePermissionCallback(this);

    int themeStyle;// 主题样式

    int maxCount = 9;// 照片最大选择数

    /**
     * The null check is needed because the dialog is only created the first time
     * showUploadingDialog runs.
     */
    final void dismissProgress() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void confirmExit() {
        // With no text and no media there is nothing to lose, so the screen closes at once after
        // hiding the keyboard; otherwise a dialog asks first.
        if (TextUtils.isEmpty(contentEdit.getText().toString()) && mediaList.size() <= 0) {
            CommonUtils.toggleKeyboard(false, this, contentEdit);
            finish();
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.addTextContent("\u786e\u5b9a\u653e\u5f03\u53d1\u5e03\u5417\uff1f");
        dialog.setNegativeButton("\u7ee7\u7eed\u7f16\u8f91", new PublicDialogDismissListener(this, dialog));
        dialog.setPositiveButton("\u653e\u5f03", new PublicCancelClickListener(this));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled options, picker or trim screen leaves state as it
        // was.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Request 100 is the code onClick uses for the options screen; the returned
                    // type says which setting changed, 1 for visibility and 2 for recommendation,
                    // matching the type extra sent out.
                    case 100: {
                        int type = data.getIntExtra("type", 0);
                        int value = data.getIntExtra("value", 0);
                        String valueName = data.getStringExtra("value_name");
                        if (type == 1) {
                            visibility = value;
                            lookContent.setText(valueName);
                        } else if (type == 2) {
                            recommend = value;
                            recommendContent.setText(valueName);
                        }
                        break;
                    }
                    case 188: {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            AppLogger.getInstance().info(media.toString());
                        }
                        // Only the first picked item is checked: if it is a video, the picked list
                        // is not stored and the trimming screen opens instead, with its result
                        // arriving as request 189.
                        if (selectList.size() > 0) {
                            LocalMedia localMedia = selectList.get(0);
                            if (localMedia.getPictureType().startsWith("video")) {
                                Intent intent = new Intent(this, VideoTrimActivity.class);
                                intent.putExtra("path", localMedia.getPath());
                                intent.putExtra("width", localMedia.getWidth());
                                intent.putExtra("height", localMedia.getHeight());
                                startActivityForResult(intent, 189);
                                return;
                            }
                        }
                        // A non-video pick replaces the whole list rather than appending; an empty
                        // selection clears it.
                        mediaList.clear();
                        mediaList.addAll(selectList);
                        mediaAdapter.setImages(mediaList);
                        mediaAdapter.notifyDataSetChanged();
                    }
                    break;
                    case 189: {
                        // An empty path from the trimming screen leaves the list unchanged;
                        // otherwise the list becomes a single video/mp4 item built from the
                        // returned path, duration and size.
                        String path = data.getStringExtra("path");
                        if (!TextUtils.isEmpty(path)) {
                            long duration = data.getLongExtra("duration", 0);
                            int width = data.getIntExtra("width", 0);
                            int height = data.getIntExtra("height", 0);
                            LocalMedia media = new LocalMedia();
                            media.setPictureType("video/mp4");
                            media.setDuration(duration);
                            media.setWidth(width);
                            media.setHeight(height);
                            media.setPath(path);
                            mediaList.clear();
                            mediaList.add(media);

                            mediaAdapter.setImages(mediaList);
                            mediaAdapter.notifyDataSetChanged();
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sweet_circle_public_cancel: {
                confirmExit();
            }
            break;
            case R.id.sweet_circle_public_ok: {
                // Publishing needs both at least one media item and non-empty text; if either is
                // missing, only a toast is shown.
                if (mediaList != null && mediaList.size() != 0 && !TextUtils.isEmpty(contentEdit.getText())) {
                    startUpload();
                } else {
                    CommonUtils.showToastMessage("\u6587\u5b57\u6216\u56fe\u7247\u4e0d\u80fd\u4e3a\u7a7a");
                }

            }
            break;
            case R.id.sweet_circle_public_look: {
                // Both option rows open the same options screen with request code 100, telling it
                // which setting through type and passing the current value so onActivityResult can
                // map the reply back.
                Intent intent = new Intent(this, SweetCircleOptionsActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("value", visibility);
                startActivityForResult(intent, 100);
            }
            break;
            case R.id.sweet_circle_public_recommend: {
                Intent intent = new Intent(this, SweetCircleOptionsActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("value", recommend);
                startActivityForResult(intent, 100);
            }
            break;

            case R.id.sweet_circle_public_tips: {
                RecommendDialog dialog = new RecommendDialog(this);
                dialog.show();
            }
            break;

        }
    }

    /**
     * Reads the file at currentIndex and starts its upload. A read failure is logged, reported and
     * closes the dialog, and no upload starts for that file.
     */
    private void loadCurrentFileBytes() {
        if (mediaList != null && mediaList.size() > 0) {
            try {
                // The bytes go into the shared fileBytes field, which uploadFile reads right after
                // through prepareUploadParams.
                fileBytes = FileReadUtils.readFileBytes(mediaList.get(currentIndex).getPath());
                prepareUploadParams();
            } catch (Exception e) {
                CommonUtils.showToastMessage("\u6587\u4ef6\u8bfb\u53d6\u5931\u8d25");
                AppLogger.getInstance().error(e);
                dismissProgress();
            }

        }
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        lookView.setOnClickListener(this);
        recommendView.setOnClickListener(this);
        tipsText.setOnClickListener(this);
    }

    private void submitDynamic() {
        HashMap<String, String> commonParams = CommonUtils.getLoginParams();
        // The type given with the post matches the one sent with each file upload.
        commonParams.put("type", mediaType);
        commonParams.put("content", contentEdit.getText().toString());
        // Picture URLs are joined with a trailing "|" that the substring then cuts off, so uploads
        // returning a and b give imgs = "a|b"; a video post sends only the first URL.
        if (mediaType.equals("pic")) {
            StringBuilder builder = new StringBuilder();
            for (String url : uploadedUrls) {
                builder.append(url);
                builder.append("|");
            }
            commonParams.put("imgs", builder.substring(0, builder.length() - 1));
        } else {
            commonParams.put("video", uploadedUrls.get(0));
        }
        commonParams.put("visible", "" + visibility);
        commonParams.put("recom", "" + recommend);

        String url = DomainConfig.buildUrl("/feed/dynamic/add");
        RequestParams requestParams = new RequestParams(commonParams);
        HttpClientManager.postWithBuvid(url, requestParams, new PublishDynamicCallback(this, SweetCircleDetailResponse.class));
    }

    //上传的文件地址
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Builds the per-file form fields from the login parameters plus device name, SDK version and
     * media type, then hands them to uploadFile; it runs once per file.
     */
    final void prepareUploadParams() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("deviceSystemName", "android");
        params.put("version_code", "" + LoginManager.getInstance().getSdkVersion());
        params.put("type", mediaType);
        uploadFile(params);
    }

    private void uploadFile(HashMap<String, String> params) {
        if (params.size() <= 2 && fileBytes.length == 0) {
            CommonUtils.showToast(this, "\u672a\u4f5c\u4efb\u4f55\u4fee\u6539\uff01\uff01\uff01");
            return;
        }
        // currentFileSize is kept so onUploadResponse can add it to uploadedBytes once the server
        // accepts this file.
        currentFileSize = fileBytes.length;
        AppLogger.getInstance().debug("fileBytes:" + fileBytes.length);
        FileUploader uploader = FileUploader.getInstance();
        // The listener is set on the FileUploader singleton before each upload, so its callbacks
        // reach this screen's UploadProgressCallback.
        uploader.setUploadListener(uploadListener);
        String fileName = "" + (System.currentTimeMillis() + SessionState.getInstance().getSex());
        // The MIME type comes from the media item at currentIndex, the same one whose bytes are in
        // fileBytes.
        uploader.upload(fileBytes, fileName, "file", DomainConfig.getUploadImageUrl(), params, mediaList.get(currentIndex).getPictureType(), 60 * 1000);
    }

    private void showUploadingDialog() {
        // Created lazily once and reused for later publish attempts.
        if (progressDialog == null) {
            progressDialog = new UploadProgressDialog(this);
        }
        progressDialog.showWithMessage("\u6b63\u5728\u4e0a\u4f20...");
    }

    private void startUpload() {
        if (mediaList == null || mediaList.size() <= 0) {
            CommonUtils.showToastMessage("\u8bf7\u6dfb\u52a0");
            return;
        }
        showUploadingDialog();

        // Each file is read in full here only to learn its size for maxLength; the bytes are read
        // again one at a time during upload. Any read failure stops the whole publish before
        // anything is sent.
        int totalUploadSize = 0;
        for (int i = 0; i < mediaList.size(); i++) {
            try {
                LocalMedia media = mediaList.get(i);
                // The media type for the whole post is decided by the first item alone.
                if (i == 0) {
                    if (media.getPictureType().startsWith("video")) {
                        mediaType = "video";
                    } else {
                        mediaType = "pic";
                    }
                }
                byte[] bytes = FileReadUtils.readFileBytes(media.getPath());
                if (bytes != null) {
                    totalUploadSize += bytes.length;
                }
            } catch (Exception e) {
                CommonUtils.showToastMessage("\u6587\u4ef6\u8bfb\u53d6\u5931\u8d25");
                AppLogger.getInstance().error(e);
                dismissProgress();
                return;
            }
        }
        maxLength = totalUploadSize;
        AppLogger.getInstance().debug("mMaxLength:" + maxLength);

        // Counters and the URL list are reset so a retry after a failed publish starts again from
        // the first file.
        uploadedBytes = 0;
        currentFileSize = 0;
        currentIndex = 0;

        uploadedUrls.clear();
        loadCurrentFileBytes();
    }

    private void initView() {
        cancelButton = findViewById(R.id.sweet_circle_public_cancel);
        okButton = findViewById(R.id.sweet_circle_public_ok);
        contentEdit = (EditText) findViewById(R.id.sweet_circle_public_content);
        contentEdit.addTextChangedListener(new CharLimitWatcher(this));
        imagesRecycler = (RecyclerView) findViewById(R.id.sweet_circle_public_imgs);

        // Four-column grid; the adapter is given mediaList, and later changes to the list show
        // after notifyDataSetChanged.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        imagesRecycler.setLayoutManager(manager);
        mediaAdapter = new PublishImgAdapter(this, adapterListener);
        mediaAdapter.setImages(mediaList);
        mediaAdapter.setMaxCount(maxCount);
        imagesRecycler.setAdapter(mediaAdapter);
        // 点击事件
        mediaAdapter.setOnItemClickListener((position, v) -> {

            if (mediaList.size() > 0) {
                LocalMedia media = mediaList.get(position);
                // pictureToVideo turns the item's MIME type into a category: 1 opens the
                // selector's picture preview over the whole list, 2 plays the file, 3 plays it as
                // audio; other values do nothing.
                int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (pictureType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(SweetCirclePublicActivity.this).themeStyle(themeStyle).openExternalPreview(position, mediaList);
                        break;
                    case 2:
                        // A quick second tap is ignored so the player does not open twice.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent(SweetCirclePublicActivity.this, VideoAuthPlayActivity.class);
                        intent.putExtra("path", media.getPath());
                        startActivity(intent);
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(SweetCirclePublicActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        lookView = findViewById(R.id.sweet_circle_public_look);
        recommendView = findViewById(R.id.sweet_circle_public_recommend);
        lookContent = (TextView) findViewById(R.id.sweet_circle_public_look_content);
        recommendContent = (TextView) findViewById(R.id.sweet_circle_public_recommend_content);
        tipsText = (TextView) findViewById(R.id.sweet_circle_public_tips);


        // Html.fromHtml lets the second part of the tip be colored through the font tag.
        tipsText.setText(Html.fromHtml("\u4f18\u8d28\u52a8\u6001\u53ef\u83b7\u5f97\u5b98\u65b9\u63a8\u8350\uff0c\u83b7\u5f97\u66f4\u591a\u7c89\u4e1d\uff01" + "<font color='#FF8960'>" + "\u5982\u4f55\u83b7\u5f97\u63a8\u8350>>" + "</font>"));
    }

    /**
     * Messages for this handler are processed by UploadHandler; onUploadResponse removes any
     * pending message with what 4 before handling a reply.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new UploadHandler(this);

    protected void onUploadResponse(String response) {
        if (handler != null) {
            handler.removeMessages(4);
        }
        try {
            Gson gson = new Gson();
            // A reply that parses to null closes the dialog with no message; a parse error or any
            // other exception closes it and shows a toast.
            UploadFileResponse uploadFileResponse = gson.fromJson(response, UploadFileResponse.class);
            if (uploadFileResponse != null) {
                // Any result other than 1 stops the chain and shows the server's message; URLs
                // uploaded earlier stay in uploadedUrls until the next startUpload clears them.
                if (uploadFileResponse.getResult() != 1) {
                    CommonUtils.showToastMessage(uploadFileResponse.getMsg());
                    dismissProgress();
                } else {
                    // On success the file's size and returned URL are recorded and currentIndex
                    // advances; with three items, responses for indexes 0 and 1 start the next
                    // upload and the third leads to submitDynamic.
                    uploadedBytes += currentFileSize;
                    uploadedUrls.add(uploadFileResponse.getData());
                    currentIndex += 1;
                    if (currentIndex < mediaList.size()) {
                        loadCurrentFileBytes();
                    } else {
                        if (uploadedUrls == null && uploadedUrls.size() != mediaList.size()) {
                            dismissProgress();
                            return;
                        }
                        submitDynamic();
                    }
                }

            } else {
                dismissProgress();
            }
        } catch (Exception e) {
            dismissProgress();
            CommonUtils.showToast(this, "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweet_circle_public);
        // Theme used by the picture preview in the grid's item click handler.
        themeStyle = R.style.picture_default_style;

        initView();
        bindClickListeners();
        // The tips dialog shows automatically on the first two openings only: the stored count
        // goes 0 to 1 and 1 to 2, each time showing it, and from 2 on it is skipped.
        SpUtils spUtils = SpUtils.getInstance(this, "file_settings");
        int count = (Integer) spUtils.get("sweet_circle_recommend_tips", 0);
        if (count < 2) {
            count++;
            spUtils.put("sweet_circle_recommend_tips", count);
            RecommendDialog dialog = new RecommendDialog(this);
            dialog.show();
        }
    }
}
