/*
 * Lets the user record a spoken self-introduction, play it back, submit it for review and replay
 * the approved copy. A ShowState value drives the screen: setShowState rewires the tips, content
 * and bottom areas and the record button for each state. initViews starts the screen at Init, with
 * those areas hidden, before loadVoiceShowInfo asks the server for the current record. Recording
 * runs through a SpeechRecognizer configured to save wav audio under the cache directory, and
 * recognized text is kept in uploadResults. Playback shares one lazily built MediaPlayer and a
 * Chronometer that pauses and resumes with it. Upload callbacks and the submit action reach the UI
 * as messages to one Handler, and the listener classes reach private members through the static
 * bridges at the end.
 */
package com.zenroro.club.sv.my.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.VoiceShowInfo;
import com.zenroro.club.sv.bean.http.VoiceShowGetResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.zenroro.club.sv.util.RecognizerResultParser;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceShowActivity extends BaseActivity implements View.OnClickListener,FileUploader.UploadListener {

    /**
     * None shows the record prompt, RecordIng is active recording, RecordEnd has a local take
     * ready to play or submit, ReviewIng follows a successful upload and Success is an approved
     * copy; Init hides everything.
     */
    enum ShowState{Init,None,RecordIng,RecordEnd,ReviewIng,Success}

    private RelativeLayout backButton;
    private TextView titleText;
    /**
     * Starts null, so the first setShowState(Init) call in initViews is not skipped by the
     * same-state check.
     */
    private ShowState showState;
    private boolean initialized = false;

    private View tipsLayout;  //提示layout
    private View contentLayout;
    private View contentLeftView;
    private View contentRightView;
    private TextView contentTips;
    Chronometer lengthTimer;
    private View bottomLayout;
    private View bottomLeftButton;
    private ImageView bottomLeftIcon;
    private TextView bottomLeftLabel;

    private View bottomRightButton;
    private ImageView bottomRightIcon;
    private TextView bottomRightLabel;

    private Button recordButton;
    private View recordTips;

    /**
     * Gate read by startRecording; while it is false, a record attempt falls back to None instead
     * of starting the recognizer.
     */
    boolean listenEnabled = false;

    private AnimationDrawable leftAnimation;
    private AnimationDrawable rightAnimation;

    VoiceShowInfo voiceShowInfo;
    /**
     * recordDuration, voiceFile and remarkText are the values prepareUploadParams sends; voiceFile
     * must be set before that runs.
     */
    long recordDuration = 0;
    File voiceFile;
    String remarkText;
    /**
     * paused marks a player halted by playVoice's pause branch, and pausedElapsed holds the
     * chronometer offset to restore on resume.
     */
    boolean paused;
    private long pausedElapsed;

    /**
     * Created on demand by ensurePlayer and nulled by releasePlayer, so null here means nothing is
     * loaded.
     */
    MediaPlayer mediaPlayer;


    /**
     * Without a recognizer, both paths fall back to None. cancel drops the attempt and returns to
     * None at once. Otherwise stopListening only ends audio input and leaves the state unchanged
     * for the recognizer listener to move on from.
     */
    private void onEndVoiceInput(boolean cancel){
        if(speechRecognizer == null){
            setShowState(ShowState.None);
            return;
        }
        AppLogger.getInstance().log("onEndVoiceInput:"+cancel+",mIat:"+speechRecognizer);
        if(cancel){
            setShowState(ShowState.None);
            speechRecognizer.cancel();
        }else{
            speechRecognizer.stopListening();
        }
    }

    private void notifyRecordFinished(){
        // Message 1 goes to the same handler as the upload messages; the submit button in
        // RecordEnd sends it.
        handler.sendEmptyMessage(1);
    }

    private void loadVoiceShowInfo(){
        loading();
        HashMap<String, String> map = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/u/voiceintro/get"), new RequestParams(map), new VoiceShowGetCallback(this,VoiceShowGetResponse.class));
    }

    private void initViews(){
        titleText = (TextView) this.findViewById(R.id.top_title);
        titleText.setText("语音秀");

        backButton = (RelativeLayout) this.findViewById(R.id.top_back);
        backButton.setOnClickListener(this);

        tipsLayout = findViewById(R.id.activity_voice_show_tips_layout);
        contentLayout = findViewById(R.id.activity_voice_show_content_layout);
        contentLeftView = findViewById(R.id.activity_voice_show_content_left);
        contentRightView = findViewById(R.id.activity_voice_show_content_right);
        lengthTimer = (Chronometer) findViewById(R.id.activity_voice_show_content_length);
        contentTips = (TextView) findViewById(R.id.activity_voice_show_content_tips);


        bottomLayout = findViewById(R.id.activity_voice_show_bottom_btn_layout);
        bottomLeftButton = findViewById(R.id.activity_voice_show_bottom_left_btn);
        bottomLeftButton.setOnClickListener(this);
        bottomLeftIcon = (ImageView) findViewById(R.id.activity_voice_show_bottom_left_img);
        bottomLeftLabel = (TextView) findViewById(R.id.activity_voice_show_bottom_left_text);
        bottomRightButton = findViewById(R.id.activity_voice_show_bottom_right_btn);
        bottomRightButton.setOnClickListener(this);
        bottomRightIcon = (ImageView) findViewById(R.id.activity_voice_show_bottom_right_img);
        bottomRightLabel = (TextView) findViewById(R.id.activity_voice_show_bottom_right_text);

        recordButton = (Button) findViewById(R.id.activity_voice_show_bottom_record_btn);
        recordTips = findViewById(R.id.activity_voice_show_bottom_record_tips);
        // Every view must be looked up before this call, because the state change touches them.
        setShowState(ShowState.Init);
    }

    void setShowState(ShowState showState){
        AppLogger.getInstance().log("setShow:"+showState);
        // Repeating the current state returns early. For example, None does not clear
        // voiceShowInfo twice, and RecordIng does not reset a running timer.
        if(this.showState == showState){
            return;
        }
        this.showState = showState;
        if(this.showState == ShowState.Init){
            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

        }else if(this.showState == ShowState.None){
            // Entering None forgets the loaded record, so ReviewIng and Success taps find no URL
            // until a new record is set.
            voiceShowInfo = null;
            tipsLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            lengthTimer.stop();

            bottomLayout.setVisibility(View.VISIBLE);
            bottomLeftButton.setVisibility(View.GONE);
            bottomRightButton.setVisibility(View.GONE);

            recordButton.setVisibility(View.VISIBLE);
            recordButton.setBackgroundResource(R.drawable.voice_show_record);
            recordButton.setOnClickListener(null);
            // Recording is press-and-hold: in None the record button takes touches instead of
            // clicks.
            recordButton.setOnTouchListener(recordTouchListener);

            recordTips.setVisibility(View.VISIBLE);
        }else if(this.showState == ShowState.RecordIng){
            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            // Resetting the base to now makes the chronometer count up from 00:00 for the new
            // take.
            lengthTimer.setBase(SystemClock.elapsedRealtime());
            lengthTimer.start();

            contentTips.setVisibility(View.VISIBLE);
            // The hint asks for 10 to 60 seconds of speech; nothing in this method enforces that
            // range.
            contentTips.setText("（请录制10-60秒的语音内容）");

            bottomLayout.setVisibility(View.VISIBLE);
            bottomLeftButton.setVisibility(View.GONE);
            bottomRightButton.setVisibility(View.GONE);

            recordButton.setVisibility(View.VISIBLE);
            recordButton.setBackgroundResource(R.drawable.voice_show_record_touch);

            recordTips.setVisibility(View.GONE);

        }else if(this.showState == ShowState.RecordEnd){

            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            lengthTimer.stop();
            contentTips.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLeftButton.setVisibility(View.VISIBLE);
            bottomLeftIcon.setImageResource(R.drawable.voice_show_re_record_gray);
            bottomLeftLabel.setText("重新录制");

            bottomRightButton.setVisibility(View.VISIBLE);
            bottomRightIcon.setImageResource(R.drawable.voice_show_commit);
            bottomRightLabel.setText("提交审核");

            recordButton.setVisibility(View.VISIBLE);
            recordButton.setBackgroundResource(R.drawable.voice_show_play);
            recordButton.setOnTouchListener(null);
            // From here the record button acts as a play button: touch recording is detached and
            // onClick handles taps.
            recordButton.setOnClickListener(this);

            recordTips.setVisibility(View.GONE);

        }else if(this.showState == ShowState.ReviewIng){

            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            contentTips.setVisibility(View.VISIBLE);
            contentTips.setText("（正在审核中，通过后即可展示在主页）") ;

            bottomLayout.setVisibility(View.VISIBLE);
            bottomLeftButton.setVisibility(View.GONE);
            bottomRightButton.setVisibility(View.GONE);

            recordButton.setVisibility(View.VISIBLE);
            recordButton.setBackgroundResource(R.drawable.voice_show_play);
            recordButton.setOnTouchListener(null);
            recordButton.setOnClickListener(this);

            recordTips.setVisibility(View.GONE);

        }else if(this.showState == ShowState.Success){
            tipsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if(voiceShowInfo != null){
                // A Chronometer shows elapsedRealtime minus base, so moving the base back by
                // getDuration() makes it read the clip length; for example, 15000 reads 00:15. The
                // timer is not started here, and without a record the previous base stays.
                lengthTimer.setBase(SystemClock.elapsedRealtime()-voiceShowInfo.getDuration());
            }
            contentTips.setVisibility(View.VISIBLE);
            contentTips.setText("（已通过审核）");

            bottomLayout.setVisibility(View.VISIBLE);

            bottomLeftButton.setVisibility(View.VISIBLE);
            bottomLeftIcon.setImageResource(R.drawable.voice_show_re_record_red);
            bottomLeftLabel.setText("重新录制");

            bottomRightButton.setVisibility(View.VISIBLE);
            bottomRightIcon.setImageResource(R.drawable.voice_show_play);
            bottomRightLabel.setText("点击播放");

            // In Success, playback moves to the bottom right button, so the record button is
            // hidden.
            recordButton.setVisibility(View.GONE);
            recordTips.setVisibility(View.GONE);
        }
    }

    private boolean onRecordTouch(View v, MotionEvent event){
        return false;
    }

    // 手指是否在按钮范围内松开
    final boolean isTouchInView(View v, MotionEvent event){
        // Coordinates are relative to v and the bounds are inclusive. In a 200 by 100 view, a
        // release at (200, 100) counts as inside and one at (-1, 50) does not.
        return event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight();
    }

    public void configureRecognizer(){
        // Passing null for "params" clears settings from an earlier session before the rest are
        // applied; call this only once speechRecognizer exists.
        speechRecognizer.setParameter("params",null);
        speechRecognizer.setParameter("engine_type",engineType);
        speechRecognizer.setParameter("result_type", "json");
        // 设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter("accent", "mandarin");

        speechRecognizer.setParameter("vad_bos", "6000");
        // 设置语音后端点
        speechRecognizer.setParameter("vad_eos", "10000");
        speechRecognizer.setParameter("asr_ptt", "1");

        speechRecognizer.setParameter("audio_format","wav");
        // getCacheDir() has no trailing separator and audioPath starts with one, which gives
        // <cache>/msc/voice_show_iat.wav.
        speechRecognizer.setParameter("asr_audio_path", getCacheDir()+audioPath);
    }

    private void ensurePlayer(){
        // Listeners are attached only when a player is built, so each player made after
        // releasePlayer gets them again.
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new VoicePreparedListener2(this));
            mediaPlayer.setOnCompletionListener(new VoiceCompletionListener2(this));
            mediaPlayer.setOnErrorListener(new VoiceErrorListener2(this));
        }
    }

    private void playVoice(String voiceURL,FileDescriptor fileDescriptor){
        AppLogger.getInstance().log("playVoiceURL:"+voiceURL);
        // One entry point toggles playback: a playing player pauses, a paused one resumes, and
        // anything else starts a fresh load from the given source.
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            paused = true;
            mediaPlayer.pause();
            stopAnimations();
            updatePlayIcon(false);
            // Stores base minus now as a negative offset; for example, base 1000 and now 6000 give
            // -5000 after 5 s of play.
            pausedElapsed = lengthTimer.getBase() - SystemClock.elapsedRealtime();
            lengthTimer.stop();
        }else if(paused && mediaPlayer != null){
            mediaPlayer.start();
            startAnimations();
            updatePlayIcon(true);
            // Adding the negative offset puts the base 5000 ms before the new now, so the timer
            // resumes at 00:05.
            lengthTimer.setBase(SystemClock.elapsedRealtime()+pausedElapsed);
            lengthTimer.start();
        }else{
            paused = false;
            try{
                ensurePlayer();
                // A non-empty URL wins over the descriptor.
                if(!TextUtils.isEmpty(voiceURL)){
                    mediaPlayer.setDataSource(voiceURL);
                }else if(fileDescriptor != null){
                    mediaPlayer.setDataSource(fileDescriptor);
                }
                // prepareAsync returns at once; what happens when preparation ends is left to the
                // listeners set in ensurePlayer.
                mediaPlayer.prepareAsync();
            }catch(IOException e){
                CommonUtils.showToastMessage("播放错误："+e.getMessage());
                AppLogger.getInstance().error(e);
            }
        }

    }

    final void prepareUploadParams(){
        // Sends the login parameters plus the recorded duration, the file length in bytes as size
        // and the remark text; voiceFile must not be null.
        HashMap<String, String> map = CommonUtils.getLoginParams();
        map.put("deviceSystemName", "android");
        map.put("version_code", LoginManager.getInstance().getSdkVersion() + "");
        map.put("duration", recordDuration + "");
        map.put("size", voiceFile.length() + "");
        map.put("remark", remarkText);

        uploadVoiceFile(map);

    }

    final void requestPermissions() {
        AndPermissionCheck.requestPermission(new SpeechPermissionListener(this), this, "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO");
        // Clears uploadResults so recognized segments from an earlier attempt are not mixed into
        // the next one.
        uploadResults.clear();
    }

    final void startAnimations(){
        // Each background is cast to AnimationDrawable, so both views need animation backgrounds;
        // a null background is skipped. The references are kept so stopAnimations stops the same
        // drawables.
        leftAnimation = (AnimationDrawable) contentLeftView.getBackground();
        if(leftAnimation != null){
            leftAnimation.start();
        }
        rightAnimation = (AnimationDrawable) contentRightView.getBackground();
        if(rightAnimation != null){
            rightAnimation.start();
        }
    }

    final void stopAnimations(){
        // Animations that are null or already stopped are left alone.
        if(leftAnimation != null && leftAnimation.isRunning()){
            leftAnimation.stop();
        }
        if(rightAnimation != null && rightAnimation.isRunning()){
            rightAnimation.stop();
        }
    }

    final void updatePlayIcon(boolean play){
        if(play){
            // In Success the toggle sits on the bottom right button with a text label; in every
            // other state the record button's background carries it.
            if(showState == ShowState.Success){
                bottomRightIcon.setImageResource(R.drawable.voice_show_stop);
                bottomRightLabel.setText("点击暂停");
            }else{
                recordButton.setBackgroundResource(R.drawable.voice_show_stop);
            }
        }else{
            if(showState == ShowState.Success){
                bottomRightIcon.setImageResource(R.drawable.voice_show_play);
                bottomRightLabel.setText("点击播放");
            }else{
                recordButton.setBackgroundResource(R.drawable.voice_show_play);
            }
        }
    }

    final void releasePlayer(){
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
        // Nulling the field after release is what makes ensurePlayer build a new player on the
        // next play.
        mediaPlayer = null;
    }

    final void startRecording(){
        // Every failed start returns to None: no recognizer, listenEnabled false, or a non-zero
        // code from startListening, which the toast shows.
        if(speechRecognizer == null){
            setShowState(ShowState.None);
            return;
        }
        if(!listenEnabled){
            setShowState(ShowState.None);
            return;
        }
        int ret = speechRecognizer.startListening(recognizerListener);
        if(ret != 0){
            CommonUtils.showToast(this, "录音失败,错误码：" + ret);
            setShowState(ShowState.None);
        }else{
            startAnimations();
            setShowState(ShowState.RecordIng);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.top_back){
            this.finish();
        }else if(v.getId() == R.id.activity_voice_show_bottom_left_btn){
            // Any player is torn down before re-recording, so old audio cannot keep playing into
            // the new take.
            if(mediaPlayer != null){
                stopAnimations();
                updatePlayIcon(false);
                releasePlayer();
            }
            // Only RecordEnd and Success offer re-recording; in other states the tap just stops
            // playback.
            if(showState == ShowState.RecordEnd || showState == ShowState.Success){
                //重新录制
                voiceShowInfo = null;
                setShowState(ShowState.None);
            }
        }else if(v.getId() == R.id.activity_voice_show_bottom_record_btn){
            //单击播放
            if(showState == ShowState.ReviewIng){
                // During review the server copy is tried first; without its URL, the local file is
                // played instead.
                if(voiceShowInfo != null && !TextUtils.isEmpty(voiceShowInfo.getUrl())){
                    playVoice(voiceShowInfo.getUrl(),null);
                    return;
                }
            }

            // Because playVoice first checks for playing and paused, a second tap pauses and a
            // third resumes, whatever source is passed.
            if(voiceFile != null && voiceFile.exists()){
                File file = new File(voiceFile.getAbsolutePath());
                FileDescriptor f = null;
                FileInputStream fis = null;
                try{
                    fis = new FileInputStream(file);
                    f = fis.getFD();
                    playVoice(null,f);
                }catch(FileNotFoundException e){
                    e.printStackTrace();
                }catch(IOException e){
                    e.printStackTrace();
                }finally{
                    // The stream is closed in finally, after playVoice has handed its descriptor
                    // to the player.
                    if(fis != null){
                        try{
                            fis.close();
                        }catch(IOException e){
                            e.printStackTrace();
                        }
                    }
                }
            }else{
                CommonUtils.showToastMessage("获取播放地址失败");
            }
        }else if(v.getId() == R.id.activity_voice_show_bottom_right_btn){
            if(showState == ShowState.RecordEnd){
                //提交审核
                notifyRecordFinished();
                // Only a running player is stopped here; a paused one isPlaying reports false for
                // stays loaded.
                if(mediaPlayer != null && mediaPlayer.isPlaying()){
                    stopAnimations();
                    updatePlayIcon(false);
                    releasePlayer();
                }

            }else if(showState == ShowState.Success){
                //播放
                if(voiceShowInfo != null && !TextUtils.isEmpty(voiceShowInfo.getUrl())){
                    // An approved copy plays only from the server URL.
                    playVoice(voiceShowInfo.getUrl(),null);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks views up.
        setContentView(R.layout.activity_voice_show_layout);
        initViews();
        loadVoiceShowInfo();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the player so audio ends with the screen.
        releasePlayer();
    }


    protected void handleUploadResult(String result){
        dismissProgerssDialog();
        AppLogger.getInstance().log("handleResult:"+result);
        // Gson yields null for an empty body, which is treated as a network failure. Result 1
        // moves to ReviewIng, any other result shows the server message, and malformed JSON shows
        // a retry toast.
        try{
            Gson gson = new Gson();
            HttpBaseResponse response = gson.fromJson(result, HttpBaseResponse.class);
            if(response == null){
                CommonUtils.showToast(this, getResources().getString(R.string.fail_to_net));
                return;
            }
            if(response.getResult() == 1){
                CommonUtils.showToast(this, "提交成功");
                setShowState(ShowState.ReviewIng);
            }else {
                CommonUtils.showToast(this, response.getMsg());
            }
        }catch(JsonSyntaxException e){
            AppLogger.getInstance().error(e);
            CommonUtils.showToast(this, "更换失败，请重试");
        }
    }

    // 语音识别
    private String engineType = "cloud";
    /**
     * LinkedHashMap keeps insertion order, so segments read back in the order they arrived.
     */
    HashMap<String,String> uploadResults = new LinkedHashMap<String,String>();

    SpeechRecognizer speechRecognizer;
	/**
	 * Relative to getCacheDir(); configureRecognizer joins the two.
	 */
	String audioPath = "/msc/voice_show_iat.wav";

    /**
     * These listeners are built during field initialisation, before onCreate runs.
     */
    InitListener initListener = new SpeechInitListener(this);
	
	private RecognizerListener recognizerListener = new SpeechRecognizerListener(this);

    private void saveRecognizeResult(RecognizerResult result){
        String text = RecognizerResultParser.parseIatResult(result.getResultString());

        // Each segment is keyed by its "sn" value, so a repeated sn replaces the earlier text. If
        // the JSON fails to parse, the text goes under a null key, which LinkedHashMap accepts.
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadResults.put(sn, text);
    }

    private View.OnTouchListener recordTouchListener = new VoiceTouchListener(this);

    @SuppressLint("HandlerLeak")
	private Handler handler = new VoiceShowHandler(this);


    private void uploadVoiceFile(HashMap<String,String> params){
        AppLogger.getInstance().log("toUploadFile",params.toString());
        loading();
        FileUploader uploader = FileUploader.getInstance();
        // The uploader comes from a shared getInstance, so registering this activity each time
        // routes its callbacks to the current screen.
        uploader.setUploadListener(this);
        // The server file name joins the current time in milliseconds with the session city, so
        // 1234 and Beijing give 1234Beijing.wav. The file is sent as form field "msg" with type
        // audio/wav.
        uploader.upload(voiceFile,System.currentTimeMillis()+ SessionState.getInstance().getCity()+".wav", "msg", DomainConfig.buildUrl("/u/voiceintro/add"), params, "audio/wav");
    }

    @Override
    public void onStart(int fileSize) {
        // Upload callbacks are relayed to the handler, built on the main thread, as message 3 for
        // the start, 2 for the result and 4 for progress.
        Message message = Message.obtain();
        message.what = 3;
        message.arg1 = fileSize;
        handler.sendMessage(message);
    }

    @Override
    public void onResult(int responseCode, String body) {
        // The progress dialog is dismissed before the relay; the response code travels in arg1 and
        // the body in obj.
        dismissProgerssDialog();
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = responseCode;
        msg.obj = body;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProgress(int uploadedSize) {
        Message message = Message.obtain();
        // arg1 carries the uploaded size here, while onStart puts the total file size in arg1 of
        // message 3.
        message.what = 4;
        message.arg1 = uploadedSize;
        handler.sendMessage(message);
    }

    // let the listener classes of this package reach the private members
    static void endVoiceInput(VoiceShowActivity activity, boolean cancel){
        activity.onEndVoiceInput(cancel);
    }

    static boolean handleRecordTouch(VoiceShowActivity activity, View v, MotionEvent event){
        return activity.onRecordTouch(v, event);
    }

    static void changeShowState(VoiceShowActivity activity, ShowState showState){
        activity.setShowState(showState);
    }

    static void storeRecognizeResult(VoiceShowActivity activity, RecognizerResult result){
        activity.saveRecognizeResult(result);
    }

}
