/*
 * Lets the user pick, crop and edit a new live-room cover image, then uploads it and returns the
 * result to the caller. Picking starts from the permission request. Results come back through
 * onActivityResult in three steps (picker code 188, crop code 2, editor code 10026), each starting
 * the next, and the last stores the chosen paths and previews the image. The confirm button reads
 * the chosen file into imageBytes, and every uploader callback becomes a handler message so the UI
 * is updated from the handler. handleChangeResponse parses the server reply and finishes with the
 * new cover data.
 */
package com.zenroro.club.sv.live.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.LiveStatusResponse;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.live.view.TipDialog;
import com.zenroro.club.sv.my.activity.PhotoClipActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.AppStorageUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileReadUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ReplaceLiveCoverActivity extends BaseActivity implements View.OnClickListener, FileUploader.UploadListener {
    private ImageView coverImage;
    private RelativeLayout backLayout;
    private RelativeLayout menuLayout;
    private TipDialog tipDialog;
    private SpUtils settings;
    private TextView chooseImgText;
    private RelativeLayout yesButton;
    private String liveId;
    /**
     * Cover review status taken from the caller's intent; 1 puts the screen into a read-only state
     * in initView.
     */
    private int bgStatus;
    private String editOutput;
    private boolean isEdited;
    private boolean isShow;
    private String filePath;
    private String tempPath;
    private boolean hasResult;
    /**
     * Raw bytes of the chosen image, filled by loadImageBytes and sent as the upload body by
     * submitChanges; it stays null until a file has been read.
     */
    byte[] imageBytes;
    private Handler handler = new ReplaceCoverHandler(this);

    /**
     * Builds the login parameters plus device and SDK fields and passes them to submitChanges;
     * imageBytes must already be set, because submitChanges reads its length.
     */
    final void prepareParams() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("deviceSystemName", "android");
        params.put("version_code", LoginManager.getInstance().getSdkVersion() + "");
        submitChanges(params);
    }

    /**
     * The three permissions are requested together, and the outcome goes to
     * ReplaceCoverPermissionListener, which holds this activity.
     */
    private void requestPermissions() {
        AndPermissionCheck.requestPermission(new ReplaceCoverPermissionListener(this), this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * A null or empty path does nothing. A read failure is only logged, which leaves imageBytes as
     * it was and sends no message.
     */
    private void loadImageBytes(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                imageBytes = FileReadUtils.readFileBytes(path);
                // Message 1 tells the handler the bytes are ready; it is posted only after the
                // read succeeds.
                handler.sendEmptyMessage(1);
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
        }
    }

    @Override
    public void onStart(int size) {
        // Upload callbacks reach the UI through the handler: 3 carries the size, 2 the response code
        // and body, 4 the progress.
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = size;
        handler.sendMessage(msg);
    }

    public void initView() {
        coverImage = (ImageView) findViewById(R.id.livecover_img);
        menuLayout = (RelativeLayout) findViewById(R.id.livecover_menu);
        backLayout = (RelativeLayout) findViewById(R.id.topaddchat_back);
        backLayout.setOnClickListener(this);
        chooseImgText = (TextView) findViewById(R.id.choice_img);
        yesButton = (RelativeLayout) findViewById(R.id.yes_btn);
        // Makes the preview area a square as wide as the display, for example 1080 by 1080 on a
        // screen 1080 pixels wide.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menuLayout.getLayoutParams();
        lp.width = ScreenUtil.getDisplayWidth();
        lp.height = lp.width;
        menuLayout.setLayoutParams(lp);
        // liveId, the caller's current cover, is passed as both the image source and the cache
        // key, with 0 as the error image.
        if (!TextUtils.isEmpty(liveId)) {
            int errorResId = 0;
            CommonUtils.loadImageWithCacheKey(this, liveId, errorResId, coverImage);
        }
        // Status 1 hides the confirm button and shows a fixed label with no click listener, so no
        // new image can be chosen while the cover is in that state.
        if (bgStatus == 1) {
            yesButton.setVisibility(View.GONE);
            chooseImgText.setText("审核中");
        } else {
            chooseImgText.setText("编辑封面");
            yesButton.setVisibility(View.VISIBLE);
            yesButton.setOnClickListener(this);
            chooseImgText.setOnClickListener(this);
        }
    }

    protected void handleChangeResponse(String res) {
        AppLogger.getInstance().info(res);
        try {
            Gson gson = new Gson();
            LiveStatusResponse response = gson.fromJson(res, LiveStatusResponse.class);
            // A null parse result is treated as a network failure; any result code other than 1
            // shows the server's own message instead.
            if (response == null) {
                CommonUtils.showToastMessage(getResources().getString(R.string.fail_to_net));
            } else if (response.getResult() == 1) {
                Intent intent = new Intent();
                // The caller receives the local path that was uploaded (the edited output if
                // edited, otherwise the plain file path), the server's cover URL and its new
                // review status; -1 is RESULT_OK.
                intent.putExtra("livebg", isEdited ? editOutput : filePath);
                intent.putExtra("livebg_url", response.getData().getRoombg());
                intent.putExtra("bg_statue", response.getData().getBg_statue());
                setResult(-1, intent);
                finish();
            } else {
                CommonUtils.showToast(this, response.getMsg());
            }
        } catch (Exception e) {
            // A parse error or a missing data object ends up here; it shows a fixed retry message
            // and does not finish the screen.
            CommonUtils.showToast(this, "更换失败，请重试");
        }
    }

    public void startPhotoClip(String path) {
        Intent intent = new Intent(this, PhotoClipActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each step checks its own request code and RESULT_OK, so cancelling any step simply stops
        // the chain.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0)
                return;
            // Only the first selected item is cropped.
            startPhotoClip(selectList.get(0).getPath());
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            // A fresh temp file becomes the editor's output target, and its path is kept in
            // tempPath.
            File tempFile = AppStorageUtils.createTempImageFile();
            tempPath = tempFile.getAbsolutePath();
            EditImageActivity.start(this, path, tempFile.getAbsolutePath(), 10026);
        } else if (requestCode == 10026 && resultCode == RESULT_OK) {
            // hasResult marks that a full pick, crop and edit round has finished, and the confirm
            // button depends on it. isEdited decides whether editOutput or filePath is previewed
            // and later uploaded.
            hasResult = true;
            editOutput = data.getStringExtra("extra_output");
            isEdited = data.getBooleanExtra("image_is_edit", false);
            isShow = data.getBooleanExtra("is_show", false);
            filePath = data.getStringExtra("file_path");
            if (isEdited) {
                CommonUtils.loadImageWithCacheKey(this, editOutput, 0, coverImage);
            } else {
                CommonUtils.loadImageWithCacheKey(this, filePath, 0, coverImage);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topaddchat_back:
                finish();
                break;
            case R.id.choice_img:
                requestPermissions();
                break;
            case R.id.yes_btn:
                // If no round has finished, the confirm button just closes the screen. An unedited
                // image flagged by is_show restarts the pick flow instead of uploading.
                if (hasResult) {
                    if (isEdited) {
                        loadImageBytes(editOutput);
                    } else if (isShow) {
                        requestPermissions();
                    } else {
                        loadImageBytes(filePath);
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacelive);
        settings = SpUtils.getInstance(this, "file_settings");
        // Both extras must be read before initView runs, because it uses liveId and bgStatus.
        liveId = getIntent().getStringExtra("live_replace");
        bgStatus = getIntent().getIntExtra("bg_statue", 0);
        // The tip dialog appears while the live_cover flag in file_settings is false; this method
        // does not set the flag.
        boolean tipShown = (boolean) settings.get("live_cover", false);
        if (!tipShown) {
            tipDialog = new TipDialog(this);
            tipDialog.show();
        }
        initView();
    }

    @Override
    public void onResult(int code, String msg) {
        // The progress dialog started by loading() in submitChanges is dismissed before the result
        // is posted.
        dismissProgerssDialog();
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = code;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Override
    public void onUploadProgress(int progress) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    private void submitChanges(HashMap<String, String> params) {
        // The upload goes ahead when the map holds more than two entries or the image has at least
        // one byte; otherwise a no-changes toast is shown.
        boolean hasData = false;
        if (params.size() > 2 || imageBytes.length > 0)
            hasData = true;
        if (!hasData) {
            CommonUtils.showToast(ReplaceLiveCoverActivity.this, "未作任何修改！！！");
        } else {
            loading();
            FileUploader uploader = FileUploader.getInstance();
            // This activity receives onStart, onUploadProgress and onResult for the upload.
            uploader.setUploadListener(this);
            // numeric sum of the timestamp and the session value, then turned into text
            String originalName = "" + (System.currentTimeMillis() + SessionState.getInstance().getCity());
            // The bytes are sent under the form field roombg to the change_roombg endpoint,
            // together with params.
            uploader.upload(imageBytes, originalName, "roombg",
                    DomainConfig.buildUrl("/live/anchor/change_roombg"), params);
        }
    }
}
