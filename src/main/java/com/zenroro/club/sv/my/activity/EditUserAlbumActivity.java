/*
 * Loads the user's profile and album from two server calls and lets each part be changed from one
 * screen. A new picture takes one path: choosePicture, then a permission, then the camera or
 * gallery, then a clip screen, then the upload, and the FileUploader callbacks are relayed through
 * the handler. photoIndex and hasPhoto are set before that path starts and read at its end, so
 * they decide whether the result becomes the avatar or fills a grid cell. photoKeys mirrors the
 * grid cell by cell, and saveChanges builds the album string from it. The changed flag decides
 * whether leaving asks to save; other edit screens save their own data, and the profile is
 * reloaded when they return OK.
 */
package com.zenroro.club.sv.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.GetAuthInfoResponse;
import com.zenroro.club.sv.bean.http.UploadFileResponse;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.bean.http.my.UserPhotoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.my.view.AnswerAdapter;
import com.zenroro.club.sv.my.view.DraggableSquareView;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.zenroro.club.sv.videoauth.activity.VideoShowActivity;
import com.zy.tianwo.chat.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * The profile editing hub: album (add, drag to reorder, delete), avatar, nickname and birthday,
 * introduction, industry, voice and video show, tags and answers. The album and avatar are saved
 * together; the other items are saved by the screens that edit them.
 */
public class EditUserAlbumActivity extends BaseActivity implements View.OnClickListener, FileUploader.UploadListener {

    /**
     * Caps the grid: setPhotos ignores urls past the eighth, and an add cell is appended only
     * while fewer than eight cells exist.
     */
    private static final int MAX_PHOTOS = 8;
    /**
     * Gallery results under this code are read with PictureSelector in onActivityResult.
     */
    private static final int REQUEST_PICK = 188;
    private static final int REQUEST_CAMERA = 9450;
    private static final int REQUEST_CLIP = 9451;
    /**
     * Shared by all the other edit screens: any OK result whose code is not pick, camera or clip
     * just reloads the profile.
     */
    private static final int REQUEST_EDIT = 9452;

    /** The "from" extra: "userinfo" and "mysign" callers get RESULT_OK after a save. */
    String fromPage;
    /**
     * Built anew on each close() call that finds pending changes.
     */
    CustomAlertDialog confirmDialog;

    /**
     * Cell i of this grid corresponds to key i of photoKeys.
     */
    DraggableSquareView photoGrid;
    /** The album as the server holds it: photo urls joined by commas. */
    String photos;
    /** Cell that the next uploaded picture goes to; -1 means the avatar. */
    int photoIndex;
    /** Whether that cell already shows a photo (it is replaced rather than added). */
    boolean hasPhoto;
    /** Photo url by cell index; the add cell has none. */
    HashMap<Integer, String> photoKeys = new HashMap<>();
    /** The picture being uploaded. */
    byte[] photoBytes = new byte[0];
    /**
     * Null until an avatar upload succeeds. While null, showUserInfo shows the server's avatar and
     * saveChanges sends no "appface".
     */
    private String avatarUrl;
    /**
     * Set by a confirmed delete and by a successful upload. close() asks about saving only when it
     * is true.
     */
    private boolean changed;

    /**
     * Tag groups from the profile; only groups 4 and 5 are shown on this screen.
     */
    ToUserRoomInfoResponse.TableTag[] tagGroups;
    /**
     * One list per group of the tag ids the user currently has, refilled by showUserInfo.
     */
    ArrayList<String>[] selectedTagIds;
    /**
     * Sex from the profile, passed as the "sex" extra to the intro and industry screens.
     */
    int gender;

    List<ToUserRoomInfoResponse.Answer> answers = new ArrayList<>();
    AnswerAdapter answerAdapter;

    /**
     * Set when the auth-info request is sent; while it is true, further taps on the video row
     * return at once.
     */
    boolean videoRequesting;

    /**
     * Shows the voice length in whole seconds while idle and counts up while playing.
     */
    Chronometer voiceLengthTimer;
    /**
     * True only between a pause and the next resume, so playVoice resumes the same player instead
     * of preparing a new one.
     */
    boolean voicePaused;
    private MediaPlayer mediaPlayer;

    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView birthdayText;
    private TextView introText;
    private TextView tradeText;
    private View voicePlayLayout;
    private ImageView voicePlayIcon;
    /**
     * Two rows, bound to tag groups 4 and 5.
     */
    private View[] tagLayouts = new View[2];
    private TextView[] tagNameTexts = new TextView[2];
    private TextView[] tagValueTexts = new TextView[2];

    private ToUserRoomInfoResponse.ToUserRoom userRoom;
    /**
     * Starts at 0, is updated from a returned "tradeid" extra and is sent back to the industry
     * screen.
     */
    private int tradeId;
    /**
     * Where the camera writes its picture; onActivityResult clips it only if the file exists.
     */
    private File cameraFile;

    /**
     * Receives the uploader's messages 2, 3 and 4 and message 1 from onDialogConfirm.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new EditAlbumMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_album);
        fromPage = getIntent().getStringExtra("from");

        ((TextView) findViewById(R.id.top_title)).setText("编辑资料");
        findViewById(R.id.top_back).setOnClickListener(this);
        findViewById(R.id.top_right_text).setOnClickListener(this);

        photoGrid = findViewById(R.id.edit_album_grid);
        photoGrid.setOnItemDragListener(new EditAlbumDragListener(this));
        // Every cell, also one put back after a drag, opens or deletes through its index.
        photoGrid.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // The index is looked up when the click happens, not when the cell is added, so a
                // moved or shifted cell acts on its current position.
                child.setOnClickListener(v -> onPhotoCellClick(photoGrid.indexOfChild(v)));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        avatarImage = findViewById(R.id.edit_album_avatar);
        nicknameText = findViewById(R.id.edit_album_nickname);
        birthdayText = findViewById(R.id.edit_album_birthday);
        introText = findViewById(R.id.edit_album_intro);
        tradeText = findViewById(R.id.edit_album_trade);
        voicePlayLayout = findViewById(R.id.edit_album_voice_play_layout);
        voicePlayIcon = findViewById(R.id.edit_album_voice_play);
        voiceLengthTimer = findViewById(R.id.edit_album_voice_timer);
        tagLayouts[0] = findViewById(R.id.edit_album_tag_layout1);
        tagLayouts[1] = findViewById(R.id.edit_album_tag_layout2);
        tagNameTexts[0] = findViewById(R.id.edit_album_tag_name1);
        tagNameTexts[1] = findViewById(R.id.edit_album_tag_name2);
        tagValueTexts[0] = findViewById(R.id.edit_album_tag_value1);
        tagValueTexts[1] = findViewById(R.id.edit_album_tag_value2);

        findViewById(R.id.edit_album_avatar_layout).setOnClickListener(this);
        findViewById(R.id.edit_album_nickname_layout).setOnClickListener(this);
        findViewById(R.id.edit_album_intro_layout).setOnClickListener(this);
        findViewById(R.id.edit_album_trade_layout).setOnClickListener(this);
        findViewById(R.id.edit_album_voice_layout).setOnClickListener(this);
        findViewById(R.id.edit_album_video_layout).setOnClickListener(this);
        findViewById(R.id.edit_album_answer_add).setOnClickListener(this);
        voicePlayLayout.setOnClickListener(this);
        tagLayouts[0].setOnClickListener(new SelectTagClickListener(this));
        tagLayouts[1].setOnClickListener(new EditAlbumTagClickListener(this));

        ListView answerList = findViewById(R.id.edit_album_answer_list);
        answerAdapter = new AnswerAdapter(this, answers);
        answerList.setAdapter(answerAdapter);
        answerList.setOnItemClickListener(new AnswerItemClickListener(this));
        answerList.setOnItemLongClickListener(new AnswerLongClickListener(this));

        // The two requests are independent; the album and the profile fill different views.
        loadUserInfo();
        loadPhotos();
    }

    /**
     * Also called after any edit screen returns OK, so the hub shows what that screen saved.
     */
    final void loadUserInfo() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/userinfo"), new RequestParams(params),
                new ToUserRoomInfoCallback(this, ToUserRoomInfoResponse.class));
    }

    final void loadPhotos() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/get_photo"), new RequestParams(params),
                new UserPhotoCallback(this, UserPhotoResponse.class));
    }

    /** Rebuilds the grid from the comma-joined urls, with the add cell after the photos. */
    final void setPhotos(String photos) {
        // Example: "a.jpg, ,b.jpg" gives cells 0 and 1 with keys a.jpg and b.jpg and an add cell
        // at 2, and photoIndex becomes 2. Blank pieces are skipped without using an index.
        photoGrid.removeAllViews();
        photoKeys.clear();
        int index = 0;
        if (photos != null) {
            for (String url : photos.split(",")) {
                if (!TextUtils.isEmpty(url.trim()) && index < MAX_PHOTOS) {
                    photoKeys.put(index, url.trim());
                    photoGrid.setPhoto(index, photo(url.trim()), false);
                    index++;
                }
            }
        }
        photoIndex = index;
        hasPhoto = false;
        if (index < MAX_PHOTOS) {
            // The add cell carries this fixed placeholder instead of a url and never gets a
            // photoKeys entry, which is how clicks tell it apart.
            photoGrid.setPhoto(index, photo("默认"), false);
        }
    }

    /**
     * Wraps a url in the photo object that the grid's setPhoto takes.
     */
    private static UserPhotoResponse.UserPhoto photo(String url) {
        UserPhotoResponse.UserPhoto photo = new UserPhotoResponse.UserPhoto();
        photo.setImg_url(url);
        return photo;
    }

    private void onPhotoCellClick(int index) {
        // indexOfChild gives -1 for a view that is no longer in the grid.
        if (index < 0) {
            return;
        }
        // A cell without a url is the add cell, so a new picture is chosen for that position.
        if (photoKeys.get(index) == null) {
            photoIndex = index;
            hasPhoto = false;
            choosePicture();
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.addTextContent("是否删除这张照片");
        dialog.setPositiveButton(getString(R.string.btn_ok), v -> {
            dialog.dismiss();
            photoGrid.removeItem(index);
            // The cells after it moved up one place: their urls follow them.
            HashMap<Integer, String> shifted = new HashMap<>();
            for (java.util.Map.Entry<Integer, String> entry : photoKeys.entrySet()) {
                shifted.put(entry.getKey() > index ? entry.getKey() - 1 : entry.getKey(), entry.getValue());
            }
            photoKeys.clear();
            photoKeys.putAll(shifted);
            changed = true;
            // A full grid has no add cell. After one of its eight photos is deleted, seven cells
            // all have urls, so an add cell is appended at index 7.
            boolean hasAddCell = false;
            for (int i = 0; i < photoGrid.getChildCount(); i++) {
                hasAddCell |= photoKeys.get(i) == null;
            }
            if (!hasAddCell) {
                photoGrid.setPhoto(photoGrid.getChildCount(), photo("默认"), false);
            }
        });
        dialog.setNegativeButton(getString(R.string.btn_cancel), v -> dialog.dismiss());
        dialog.show();
    }

    /** Camera or gallery, each behind its permission. */
    private void choosePicture() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.addTextContent("选择图片");
        dialog.setPositiveButton("拍照", v -> {
            dialog.dismiss();
            // The camera path needs both camera and storage permission; the gallery path needs
            // only read access.
            AndPermissionCheck.requestPermission(new EditAlbumStoragePermissionListener(this), this,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        dialog.setNegativeButton("相册", v -> {
            dialog.dismiss();
            AndPermissionCheck.requestPermission(new EditAlbumPermissionListener(this), this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        });
        dialog.show();
    }

    final void takePhoto() {
        // Named by the current time in the cache directory, so each shot gets its own file.
        cameraFile = new File(getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The flags let the camera app write through the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // No activity can handle image capture, so the screen shows a toast instead of starting
        // one.
        if (intent.resolveActivity(getPackageManager()) == null) {
            CommonUtils.showToast(this, "无法打开相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** The avatar is cropped on CropImageActivity, an album photo clipped on PhotoClipActivity. */
    private void startClip(String path) {
        Intent intent = new Intent(this, photoIndex < 0 ? CropImageActivity.class : PhotoClipActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, REQUEST_CLIP);
    }

    /**
     * Reads the whole clipped file into photoBytes before the upload starts. On a read error it
     * only shows a toast and never calls loading().
     */
    private void uploadPicture(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            photoBytes = out.toByteArray();
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
            CommonUtils.showToast(this, "读取图片失败");
            return;
        }
        // The progress dialog shown here is dismissed at the top of onAvatarUpdated.
        loading();
        FileUploader uploader = FileUploader.getInstance();
        uploader.setUploadListener(this);
        // The file name is the current time plus the session's sex value, sent as form field
        // "file" with the login parameters.
        uploader.upload(photoBytes, System.currentTimeMillis() + String.valueOf(SessionState.getInstance().getSex()) + ".jpg",
                "file", DomainConfig.getUploadImageUrl(), CommonUtils.getLoginParams());
    }

    /** The upload's reply (an UploadFileResponse) goes to the avatar or to the chosen cell. */
    final void onAvatarUpdated(String response) {
        dismissProgerssDialog();
        UploadFileResponse res = null;
        try {
            res = new Gson().fromJson(response, UploadFileResponse.class);
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
        // Fails on unparsable JSON, a result other than 1 or an empty url; the server's message is
        // shown when it has one.
        if (res == null || res.getResult() != 1 || TextUtils.isEmpty(res.getData())) {
            CommonUtils.showToast(this, res != null && !TextUtils.isEmpty(res.getMsg()) ? res.getMsg() : "上传失败，请重试");
            return;
        }
        changed = true;
        String url = res.getData();
        // Avatar uploads change only the avatar field and image, never the grid.
        if (photoIndex < 0) {
            avatarUrl = url;
            CommonUtils.loadCircleImage(this, url, R.drawable.default_newblogfaceico, avatarImage);
            return;
        }
        photoKeys.put(photoIndex, url);
        photoGrid.setPhoto(photoIndex, photo(url), true);
        // Example: three photos plus the add cell at 3 make four cells. Uploading into cell 3
        // fills it, and because 4 < 8 a new add cell goes to index 4. With seven photos the grid
        // reaches eight cells and no add cell follows.
        if (!hasPhoto && photoGrid.getChildCount() < MAX_PHOTOS) {
            photoGrid.setPhoto(photoGrid.getChildCount(), photo("默认"), false);
        }
    }

    /** Sends the album in cell order and the avatar. */
    final void saveChanges() {
        StringBuilder album = new StringBuilder();
        // The TreeMap orders urls by cell index, so {1:b, 0:a} is sent as "a,b". Empty urls are
        // skipped.
        for (String url : new TreeMap<>(photoKeys).values()) {
            if (!TextUtils.isEmpty(url)) {
                album.append(album.length() > 0 ? "," : "").append(url);
            }
        }
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("photo", album.toString());
        if (avatarUrl != null) {
            params.put("appface", avatarUrl);
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/update_photo"), new RequestParams(params),
                new EditUserInfoCallback(this, HttpBaseResponse.class));
    }

    /**
     * Runs from the top-right text: it shows the progress dialog and sends message 1 to the
     * handler.
     */
    final void onDialogConfirm() {
        loading();
        handler.sendEmptyMessage(1);
    }

    /**
     * Deletes an answer by sending an empty answer for its question id; the callback receives the
     * answer object.
     */
    final void deleteAnswer(ToUserRoomInfoResponse.Answer answer) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("id", answer.getQuery_id());
        params.put("answer", "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/update_answer"), new RequestParams(params),
                new EditAlbumDeletePhotoCallback(this, HttpBaseResponse.class, answer));
    }

    final void showUserInfo(ToUserRoomInfoResponse.ToUserRoom data) {
        userRoom = data;
        gender = data.getSex();
        // Skipped once an avatar has been uploaded, so a reload does not overwrite the unsaved new
        // avatar.
        if (avatarUrl == null) {
            CommonUtils.loadCircleImage(this, data.getAppface(), R.drawable.default_newblogfaceico, avatarImage);
        }
        nicknameText.setText(data.getNickname());
        birthdayText.setText(data.getBirthday());
        introText.setText(TextUtils.isEmpty(data.getIntro()) ? "介绍一下自己吧" : data.getIntro());
        tradeText.setText(data.getTrade() != null ? data.getTrade().getName() : "未填写");
        boolean hasVoice = data.getVoiceintro() != null && !TextUtils.isEmpty(data.getVoiceintro().getUrl());
        voicePlayLayout.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        if (hasVoice) {
            // Duration is in milliseconds and integer-divided, so 12500 shows as 12".
            voiceLengthTimer.setText(data.getVoiceintro().getDuration() / 1000 + "\"");
        }

        tagGroups = data.getTag();
        int groups = tagGroups == null ? 0 : tagGroups.length;
        // Replaced on every load, one list per group, so ids from an earlier load don't stay
        // behind.
        selectedTagIds = new ArrayList[groups];
        for (int i = 0; i < groups; i++) {
            selectedTagIds[i] = new ArrayList<>();
            StringBuilder names = new StringBuilder();
            if (tagGroups[i].getTags() != null) {
                for (ToUserRoomInfoResponse.Table tag : tagGroups[i].getTags()) {
                    selectedTagIds[i].add(tag.getId());
                    names.append(names.length() > 0 ? "、" : "").append(tag.getName());
                }
            }
            // Groups 4 and 5 are the two that this screen edits.
            if (i == 4 || i == 5) {
                tagNameTexts[i - 4].setText(tagGroups[i].getName());
                tagValueTexts[i - 4].setText(names.length() > 0 ? names : "未填写");
            }
        }
        // Row 0 needs at least five groups and row 1 at least six, matching indices 4 and 5.
        tagLayouts[0].setVisibility(groups > 4 ? View.VISIBLE : View.GONE);
        tagLayouts[1].setVisibility(groups > 5 ? View.VISIBLE : View.GONE);

        // The adapter holds this same list, so it is refilled in place and then refreshed.
        answers.clear();
        if (data.getAnswer() != null) {
            answers.addAll(data.getAnswer());
        }
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * Has three states: playing pauses; paused resumes; otherwise a new player prepares the
     * profile's voice url.
     */
    private void playVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            voiceLengthTimer.stop();
            stopVoiceAnim();
            voicePaused = true;
            return;
        }
        if (mediaPlayer != null && voicePaused) {
            voicePaused = false;
            // Moves the timer's base back by the played time. After 4000 ms played, the base is
            // now minus 4000, so the timer resumes at 0:04.
            voiceLengthTimer.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getCurrentPosition());
            voiceLengthTimer.start();
            startVoiceAnim();
            mediaPlayer.start();
            return;
        }
        if (userRoom == null || userRoom.getVoiceintro() == null) {
            return;
        }
        // Drops any finished player before a new one is created.
        releaseVoice();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            voiceLengthTimer.setBase(SystemClock.elapsedRealtime());
            voiceLengthTimer.start();
            startVoiceAnim();
            mp.start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            voiceLengthTimer.stop();
            stopVoiceAnim();
            voicePaused = false;
        });
        mediaPlayer.setOnErrorListener(new VoiceErrorListener(this));
        try {
            mediaPlayer.setDataSource(userRoom.getVoiceintro().getUrl());
            // Preparation is asynchronous; playback, the timer and the animation start in the
            // prepared listener.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
            CommonUtils.showToastMessage("播放失败");
        }
    }

    private void startVoiceAnim() {
        voicePlayIcon.setImageResource(R.drawable.voice_play_animation);
        ((AnimationDrawable) voicePlayIcon.getDrawable()).start();
    }

    final void stopVoiceAnim() {
        voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
    }

    private void releaseVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Also clears voicePaused, so the next tap prepares from the start.
        voicePaused = false;
    }

    private void requestVideoShow() {
        if (videoRequesting) {
            return;
        }
        videoRequesting = true;
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/approve/get"), new RequestParams(params),
                new EditAlbumAuthInfoCallback(this, GetAuthInfoResponse.class));
    }

    /** With unsaved album or avatar changes, asks whether to save them first. */
    private void close() {
        // With no pending album or avatar change the screen closes without asking.
        if (!changed) {
            finish();
            return;
        }
        confirmDialog = new CustomAlertDialog(this);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.addTextContent("是否保存本次修改");
        confirmDialog.setPositiveButton("保存", new EditAlbumDismissClickListener(this));
        confirmDialog.setNegativeButton("不保存", new EditAlbumCloseClickListener(this));
        confirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            close();
        } else if (id == R.id.top_right_text) {
            onDialogConfirm();
        } else if (id == R.id.edit_album_avatar_layout) {
            // -1 sends the picture path to the avatar: CropImageActivity for clipping and the
            // avatar branch of onAvatarUpdated.
            photoIndex = -1;
            hasPhoto = true;
            choosePicture();
        } else if (id == R.id.edit_album_nickname_layout && userRoom != null) {
            Intent intent = new Intent(this, UserBasicDataActivity.class);
            intent.putExtra("name", userRoom.getNickname());
            try {
                // A non-numeric id is sent as 0.
                intent.putExtra("numid", Integer.parseInt(userRoom.getNumid()));
            } catch (NumberFormatException e) {
                intent.putExtra("numid", 0);
            }
            String birthday = userRoom.getBirthday();
            intent.putExtra("userBirthday", birthday);
            // Expects a year/month/day birthday. For "1995/7/23" the sign comes from month 7 and
            // day 23; other shapes send no "userStar".
            String[] parts = birthday == null ? new String[0] : birthday.split("/");
            if (parts.length == 3) {
                intent.putExtra("userStar", CommonUtils.getZodiacSign(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
            }
            intent.putExtra("userSexr", userRoom.getSex());
            startActivityForResult(intent, REQUEST_EDIT);
        } else if (id == R.id.edit_album_intro_layout) {
            Intent intent = new Intent(this, IntroduceOneselfActivity.class);
            intent.putExtra("intro", userRoom != null ? userRoom.getIntro() : "");
            intent.putExtra("sex", gender);
            startActivityForResult(intent, REQUEST_EDIT);
        } else if (id == R.id.edit_album_trade_layout) {
            Intent intent = new Intent(this, IndustryChoiceActivity.class);
            intent.putExtra("tradeid", tradeId);
            intent.putExtra("sex", gender);
            startActivityForResult(intent, REQUEST_EDIT);
        } else if (id == R.id.edit_album_voice_layout) {
            // Playback is stopped before recording a new voice, so the old player doesn't outlive
            // the change.
            releaseVoice();
            stopVoiceAnim();
            startActivityForResult(new Intent(this, VoiceShowActivity.class), REQUEST_EDIT);
        } else if (id == R.id.edit_album_voice_play_layout) {
            playVoice();
        } else if (id == R.id.edit_album_video_layout) {
            requestVideoShow();
        } else if (id == R.id.edit_album_answer_add) {
            startActivityForResult(new Intent(this, AddProblemAcitivty.class), REQUEST_EDIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request, including a cancelled camera
        // shot.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                LocalMedia media = list.get(0);
                // The compressed copy is preferred when the picker produced one.
                startClip(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (cameraFile != null && cameraFile.exists()) {
                startClip(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CLIP) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("path"))) {
                uploadPicture(data.getStringExtra("path"));
            }
        } else {
            // Tags (9459), an answer (9462) and the other edit screens: show what they saved.
            if (data != null && data.hasExtra("tradeid")) {
                // Keeps the current id when the extra is absent.
                tradeId = data.getIntExtra("tradeid", tradeId);
            }
            loadUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the media player so it doesn't keep playing after the screen is gone.
        releaseVoice();
        voiceLengthTimer.stop();
        super.onDestroy();
    }

    // FileUploader callbacks arrive off the main thread: 3 start, 2 result, 4 progress.
    @Override
    public void onStart(int fileSize) {
        // Message 3 with the file size, 2 with the response code and body, 4 with the uploaded
        // size; the handler turns them into UI updates on the main thread.
        handler.obtainMessage(3, fileSize, 0).sendToTarget();
    }

    @Override
    public void onResult(int responseCode, String body) {
        handler.obtainMessage(2, responseCode, 0, body).sendToTarget();
    }

    @Override
    public void onUploadProgress(int uploadedSize) {
        handler.obtainMessage(4, uploadedSize, 0).sendToTarget();
    }
}
