/*
 * Lets the user pick a segment of a local video and export it. onCreate reads the path, loads
 * size, duration and frame count, lays out a thumbnail strip between two drag handles and starts
 * looping preview playback. The range lives in selectedBeginMs and selectedEndMs and is rewritten
 * by strip scrolling and by calculateRange after handle drags, converting pixels to time with
 * msPerPixel. While playing, progressUpdater reruns every 200 ms on mHandler to move the progress
 * line and keep playback inside the range. OK trims the range to a file; transcodeVideo re-encodes
 * at a smaller size, and its listener returns path, duration and size to the caller.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.zenroro.club.sv.api.AppPaths;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.UploadProgressDialog;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class VideoTrimActivity extends BaseActivity implements View.OnClickListener{
    // Main UI components
    KSYTextureView playerView=null;         // Video preview player
    private FrameAdapter frameAdapter;      // Thumbnail strip adapter
    private View backButton;
    private View okButton;
    private View playStartView;
    private RecyclerView frameList;
    View leftHand,rightHand;                // Trim range handles
    View lineTop,lineBottom,lineProgress;   // Selection border and progress line
    boolean shouldResume=true;              // Whether the progress updater keeps rescheduling itself
    private TextView selectLengthText;      // Shows selected duration text
    // Video metadata
    private int videoWidth,videoHeight;
    private long videoDurationMs;
    private String videoPath;
    PLMediaFile mediaFile;
    PLShortVideoTranscoder transcoder;

    // Trimming / saving
    private PLShortVideoTrimmer trimmer;
    UploadProgressDialog mProgressDialog;  // Progress dialog shown during export
    /**
     * Created in onCreate; pausePlayback removes and resumePlayback posts progressUpdater on it.
     */
    Handler mHandler;

    // Scroll offsets of the frame list
    int startOffset = 0;
    /**
     * Pixel remainder of horizontal strip scrolling within one thumbnail width, carried from one
     * onScrolled call to the next.
     */
    int endOffset=0;

    // Range selection parameters (ms)
    private int minDurationMs =5000;
    /**
     * Videos longer than maxDurationMs scroll the strip and show the length tip; minDurationMs
     * sets the handle spacing for shorter videos.
     */
    private int maxDurationMs =15000;

    // Frame list parameters
    private int frameCount;                 // Total frame count of the video
    /**
     * Number of thumbnail cells across the visible strip; thumbnail width and segmentDurationMs
     * both divide by it.
     */
    private int segmentCount =9;
    int leftOffset=0;                       // Horizontal offset subtracted from the left handle position
    private float segmentDurationMs;        // Interval per thumbnail (ms)
    private int frameThumbWidth,frameThumbHeight; // Thumbnail dimensions (px)

    // Selected range in milliseconds
    long selectedBeginMs,selectedEndMs;
    /**
     * Span between the handles at full extent, defaultMargin less two handle widths; msPerPixel is
     * derived from it.
     */
    private int frameListWidth=0;
    float msPerPixel;                       // Milliseconds represented by one pixel
    int frameSpacing;                       // Minimum horizontal span between range handles
    int handWidth;
    private boolean userPaused = false;     // Indicates pause was initiated by user action
    int targetFps= 30;
    /**
     * 转码视频
     */
    final void transcodeVideo() {
        // Without a transcoder nothing happens, neither dialog nor toast.
        if(transcoder==null){
            return;
        }
        int vWidth=videoWidth;
        int vHeight=videoHeight;
        int targetWidth;
        int targetHeight;
        // The long side gets a fixed size and the other keeps the aspect ratio: 1920x1080 gives
        // 720x405, and 1080x1920 gives 607x1080. A square video takes the else branch.
        if(vWidth>vHeight){
            targetWidth=1280*9/16;
            targetHeight=targetWidth*vHeight/vWidth;
        }else{
            targetHeight=1920*9/16;
            targetWidth=targetHeight*vWidth/vHeight;
        }
        // Caps output at 20 fps and passes 1000*1000 as the bitrate.
        transcoder.setMaxFrameRate(20);
        boolean result=transcoder.transcode(targetWidth,targetHeight,1000*1000,new TranscodeListener(this,targetWidth,targetHeight));
        // The dialog appears only if the transcoder accepted the job; a false return just shows a
        // toast.
        if(result){
            mProgressDialog.showWithMessage("视频压缩中...");
        }else{
            CommonUtils.showToastMessage("视频压缩失败！");
        }
    }

    /**
     * Asks before leaving. The confirm button finishes without setting a result, and the cancel
     * button only closes the dialog.
     */
    private void showDiscardDialog(){
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.addTextContent("是否放弃编辑？");
        dialog.setNegativeButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //根据时长长度返回所需帧图片数量
    private int getFrameCount() {
        // Needs segmentDurationMs from loadVideoInfo. Long videos get one thumbnail per segment,
        // rounded up: 32000 ms at 15000/9 ≈ 1666.7 ms gives ceil(19.2) = 20. Every other video
        // gets 9, matching segmentCount.
        if (videoDurationMs > maxDurationMs) {//大于15秒视频
            return (int) Math.ceil(videoDurationMs / segmentDurationMs);
        }
        return 9;
    }
    //绑定视频帧并获取选取范围变化
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(){
        leftHand=findViewById(R.id.activity_video_trim_hand_left);
        rightHand=findViewById(R.id.activity_video_trim_hand_right);
        // measure(0, 0) passes unspecified specs, so the handle reports its natural width before
        // layout; handWidth feeds all margin math.
        leftHand.measure(0, 0);
        handWidth=leftHand.getMeasuredWidth();
        lineTop=findViewById(R.id.activity_video_trim_line_top);
        lineBottom =findViewById(R.id.activity_video_trim_line_bottom);
        lineProgress =findViewById(R.id.activity_video_trim_line_progress);
        selectLengthText=(TextView)findViewById(R.id.activity_video_select_length);
        leftHand.setOnTouchListener(new LeftHandTouchListener(this));
        rightHand.setOnTouchListener(new RightHandTouchListener(this));
        // Only ACTION_UP acts, resuming playback unless the user paused it.
        View.OnTouchListener lineProgressOnTouch=new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //按下
                    case MotionEvent.ACTION_DOWN:
                        break;
                    //移动
                    case MotionEvent.ACTION_MOVE:
                        break;
                    //抬起
                    case MotionEvent.ACTION_UP:
                        if(userPaused){
                            return false;
                        }
                        resumePlayback();
                        break;
                }
                return false;
            }
        };
        lineProgress.setOnTouchListener(lineProgressOnTouch);//添加触摸监听

        // The space between the handles is split into segmentCount cells, e.g. defaultMargin 1080
        // and handWidth 40 give (1080-80)/9 = 111 px.
        frameThumbWidth=( int )((DefaultSizes.defaultMargin-handWidth*2)/segmentCount);
        frameThumbHeight=ScreenUtil.dip2px(65);

        frameList=(RecyclerView)findViewById(R.id.activity_video_trim_frame_list);
        frameAdapter=new FrameAdapter();
        frameList.setAdapter(frameAdapter);
        int frameCount=getFrameCount();
        // Caching one view per thumbnail lets scrolling back reuse bound views instead of binding
        // again and starting new frame loads.
        frameList.setItemViewCacheSize(frameCount);
        int orientation=LinearLayoutManager.HORIZONTAL;
        boolean reverseLayout=false;
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,orientation,reverseLayout);
        frameList.setLayoutManager(linearLayoutManager);
        RecyclerView.OnScrollListener onScrollListener=new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback pauses while the strip is dragged or flung and resumes once it settles.
                if(newState==RecyclerView.SCROLL_STATE_SETTLING||newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    pausePlayback();
                }else if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    resumePlayback();
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dx is added to the leftover remainder; whole cells give beginFrameIndex and the
                // rest stays in endOffset. With 111 px cells, endOffset 50 and dx 200: disX 250,
                // index 2, endOffset 28. A left scroll of dx -150 from endOffset 28 gives disX
                // -122, index -1 and endOffset -11.
                int disX=dx+endOffset;
                endOffset=disX%frameThumbWidth;
                int beginFrameIndex=disX/frameThumbWidth;
                // Lookups are shifted past the leading spacer. The begin time changes only if the
                // item at beginFrameIndex+2 is laid out or the index is -1; otherwise it keeps its
                // previous value.
                View beginView=linearLayoutManager.findViewByPosition(beginFrameIndex+2);
                View endView=linearLayoutManager.findViewByPosition(beginFrameIndex+3);
                if(beginView!=null){
                    selectedBeginMs =(long)((beginFrameIndex+1)*segmentDurationMs+endOffset*msPerPixel);
                }else if(beginFrameIndex==-1){
                    selectedBeginMs =(long)((endOffset+leftOffset)*msPerPixel);
                }
                // If the next item is laid out, the range keeps one full strip of time,
                // frameListWidth*msPerPixel. Otherwise the end snaps to the video's full duration.
                if(endView!=null){
                    selectedEndMs=(long)(selectedBeginMs +frameListWidth*msPerPixel);
                }else{
                    selectedEndMs=videoDurationMs;
                }
                long duration= selectedEndMs- selectedBeginMs;
                selectLengthText.setText("已选取："+CommonUtils.formatDivision(duration,1000d,0)+"秒");
                // The preview jumps to the new begin after every scroll step.
                playerView.seekTo(selectedBeginMs);
            }
        };
        frameList.addOnScrollListener(onScrollListener);
    }
    //计算视频时长,获取帧数量
    private void loadVideoInfo(){
        // Must run before initViews: getFrameCount and the thumbnail binding read videoDurationMs
        // and segmentDurationMs set here.
        mediaFile = new PLMediaFile(videoPath);
        videoWidth=mediaFile.getVideoWidth();
        videoHeight=mediaFile.getVideoHeight();
        videoDurationMs =mediaFile.getDurationMs();
        View tipsView=findViewById(R.id.activity_video_length_tips);
        if(videoDurationMs >maxDurationMs){
            tipsView.setVisibility(View.VISIBLE);
        }else{
            tipsView.setVisibility(View.GONE);
        }
        // Segments cover at most maxDurationMs: a 30000 ms video gets 15000/9 ≈ 1666.7 ms per
        // thumbnail, a 6000 ms video 666.7 ms.
        long videoDuration =videoDurationMs>maxDurationMs ?maxDurationMs :videoDurationMs;
        segmentDurationMs =( float )videoDuration/( float )segmentCount;
        AppLogger.getInstance().log("VideoTrimActivity", "video duration: "+ videoDurationMs);
        frameCount = mediaFile.getVideoFrameCount(false);
        AppLogger.getInstance().log("VideoTrimActivity", "video frame count: "+frameCount);
    }
    /**
     * 初始化区间选择
     */
    private void initRangeSelection(){
        //计算像素和时间比率
        frameListWidth=( int )(DefaultSizes.defaultMargin-handWidth*2);
        selectedBeginMs =0;
        // Long videos map the strip to 15000 ms and keep the handles a third of the strip apart.
        // With frameListWidth 1000 that is 15 ms/px and 333 px, about 4995 ms.
        if(videoDurationMs >= maxDurationMs){//大于15秒视频默认赋15
            frameSpacing = frameListWidth / 3;
            msPerPixel =( float)maxDurationMs /( float)frameListWidth;
            selectLengthText.setText("已选取：15秒");
            selectedEndMs= maxDurationMs;
        }else{
            // Short videos map the whole duration to the strip, and the spacing is minDurationMs
            // worth of pixels. 8000 ms over 1000 px gives 8 ms/px and 5000*1000/8000 = 625 px. The
            // duration must be non-zero here because it is a long divisor.
            frameSpacing=( int ) (minDurationMs * frameListWidth / videoDurationMs);
            msPerPixel=( float)videoDurationMs/( float)frameListWidth;
            selectLengthText.setText("已选取："+ CommonUtils.formatDivision(videoDurationMs, 1000d,0)+"秒");
            selectedEndMs= videoDurationMs;
        }
    }

    //剪辑选中的视频片段
    private void trimVideo(){
        // Pausing as a user pause keeps scroll and drag listeners from restarting playback during
        // export, since resumePlayback returns early while userPaused is set.
        if(playerView!=null&&playerView.isPlaying()){
            playStartView.setVisibility(View.VISIBLE);
            userPaused = true;
            pausePlayback();
        }
        if(mProgressDialog==null){
            mProgressDialog=new UploadProgressDialog(this);
        }
        mProgressDialog.showWithMessage("视频剪辑中...");
        // Files from an earlier export are deleted first; a failure is only logged and trimming
        // still starts.
        try{
            File file=new File(AppPaths.trimmedVideoPath);
            if(file.exists()){
                file.delete();
            }
        }catch(Exception e){
            AppLogger.getInstance().error(e);
        }
        try{
            File file=new File(AppPaths.transcodedVideoPath);
            if(file.exists()){
                file.delete();
            }
        }catch(Exception e){
            AppLogger.getInstance().error(e);
        }
        // The trimmer is created on the first export, reused after that, and destroyed in
        // onDestroy.
        if(trimmer==null){
            trimmer= new PLShortVideoTrimmer(this,videoPath, AppPaths.trimmedVideoPath);
        }
        // Trims [selectedBeginMs, selectedEndMs] in ACCURATE mode into AppPaths.trimmedVideoPath;
        // TrimSaveListener receives the outcome.
        trimmer.trim(selectedBeginMs, selectedEndMs, PLShortVideoTrimmer.TRIM_MODE.ACCURATE,new TrimSaveListener(this));
    }

    // Updates the playback progress indicator
    final void updatePlayProgress(){
        if(playerView==null){
            return;
        }
        long currentPosition=playerView.getCurrentPosition();
        FrameLayout.LayoutParams lineProgressLayoutParams=(FrameLayout.LayoutParams)lineProgress.getLayoutParams();
        FrameLayout.LayoutParams leftHandParams=(FrameLayout.LayoutParams)leftHand.getLayoutParams();
        // Outside the range, the line snaps to the left handle and the player seeks back to the
        // begin, so preview loops within the selection.
        if(currentPosition>selectedEndMs||currentPosition<selectedBeginMs){
            lineProgressLayoutParams.leftMargin=leftHandParams.leftMargin+handWidth;
            playerView.seekTo(selectedBeginMs,true);
        }else{
            // Inside, the line moves from the left handle's inner edge by elapsed time over
            // msPerPixel. leftMargin 100, handWidth 40 and 3000 ms played at 15 ms/px give 140 +
            // 200 = 340.
            int timeOffset=(int)(leftHandParams.leftMargin+handWidth+(currentPosition- selectedBeginMs)/msPerPixel);
            lineProgressLayoutParams.leftMargin=timeOffset;
            // Held dip2px(7) short of the right handle so the line stays inside the selection.
            if(lineProgressLayoutParams.leftMargin+ScreenUtil.dip2px(7)>rightHand.getX()){
                lineProgressLayoutParams.leftMargin=(int)(rightHand.getX()-ScreenUtil.dip2px(7));
            }
        }
        lineProgress.setLayoutParams(lineProgressLayoutParams);
    }
    /**
     * Stops the player if it is playing and cancels any pending progressUpdater. Handle drags,
     * strip scrolls, user taps and trimVideo all call it.
     */
    final void pausePlayback(){
        if (playerView!=null&&playerView.isPlaying()) {
            playerView.pause();
        }
        if(mHandler!=null){
            mHandler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Does nothing while the user has paused. Otherwise it starts the player and schedules
     * progressUpdater in 200 ms.
     */
    final void resumePlayback(){
        if(userPaused)return;
        if (playerView!=null&&!playerView.isPlaying()) {
            playerView.start();
        }
        if(mHandler!=null){
            mHandler.postDelayed(progressUpdater, 200);
        }
    }
    /**
     * Releases and clears the player first so later checks for a null playerView skip it, then
     * finishes.
     */
    final void releasePlayerAndFinish(){
        if(playerView!=null){
            playerView.release();
            playerView=null;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }

    @Override
    public void onClick(View v) {
        // Tapping the video toggles a user pause. userPaused blocks the automatic resumes from
        // scrolling and dragging until the next tap clears it, and playStartView shows while
        // paused.
        if(v.getId()==R.id.activity_video_touch_view){
            if(playerView!=null){
                if(playerView.isPlaying()){
                    playStartView.setVisibility(View.VISIBLE);
                    userPaused = true;
                    pausePlayback();
                }else{
                    playStartView.setVisibility(View.GONE);
                    userPaused = false;
                    resumePlayback();
                }
            }
        }else if(v.getId()==R.id.activity_video_trim_back){
            showDiscardDialog();
        }else if(v.getId()==R.id.activity_video_trim_ok){
            trimVideo();
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which comes a few lines
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The caller passes the source video path in the "path" extra; both the media file and the
        // player open it.
        videoPath =getIntent().getStringExtra("path");
        setContentView( R.layout.activity_video_trim_layout);
        backButton=findViewById(R.id.activity_video_trim_back);
        okButton=findViewById(R.id.activity_video_trim_ok);
        playStartView=findViewById(R.id.activity_video_trim_player_start);
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        View videoTouchView=findViewById(R.id.activity_video_touch_view);
        videoTouchView.setOnClickListener(this);
        playerView = (KSYTextureView) findViewById(R.id.texture_view);
        playerView.setOnClickListener(this);
        playerView.setKeepScreenOn(true);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        playerView.setOnCompletionListener(completionListener);
        playerView.setOnPreparedListener(preparedListener);
        playerView.setOnVideoSizeChangedListener(videoSizeListener);
        playerView.setOnInfoListener(infoListener);
        playerView.setOnErrorListener(errorListener);
        playerView.setScreenOnWhilePlaying(true);
        playerView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
        // The player loops the whole file, and progressUpdater also pulls playback back to
        // selectedBeginMs when it leaves the range.
        playerView.setLooping(true);
        mHandler=new Handler();
        // Order matters. loadVideoInfo supplies duration and segment size for initViews, and
        // initViews sets handWidth and selectLengthText, which initRangeSelection then uses.
        loading(true);
        loadVideoInfo();
        initViews();
        initRangeSelection();
        // A data source error is only printed, and prepareAsync is still called; the prepared
        // listener runs once preparation finishes.
        try{
            playerView.setDataSource(videoPath);
        }catch(IOException e){
            e.printStackTrace();
        }
        playerView.prepareAsync();
    }
    @Override
    protected void onDestroy(){
        // The dialog is dismissed first. The media file, trimmer and player are released after
        // super.onDestroy.
        dismissProgerssDialog();
        super.onDestroy();
        if(mediaFile!=null){
            mediaFile.release();
        }
        if(trimmer!=null){
            trimmer.destroy();
        }
        //释放资源
        if(playerView!=null){
            playerView.release();
        }
        playerView=null;
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(playerView!=null){
            // The player is switched to background mode on pause; onResume returns it to the
            // foreground only if it is still playing.
            playerView.runInBackground(true);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(playerView!=null&&playerView.isPlaying()){
            playerView.runInForeground();
        }
    }
    // Periodically refreshes the progress line while playing
    Runnable progressUpdater=new Runnable(){
        @Override
        public void run() {
            // Stops once the activity is finishing. Otherwise it refreshes the line and reposts
            // itself every 200 ms only while shouldResume is set and the player is playing. A
            // paused player ends the cycle until resumePlayback posts it again.
            if(VideoTrimActivity.this.isFinishing()){
                return;
            }
            updatePlayProgress();
            if(shouldResume&&playerView.isPlaying()){
                mHandler.postDelayed(this, 200);
            }
        }
    };

    //处理视频播放各种状态
    private IMediaPlayer.OnPreparedListener preparedListener= new VideoTrimPreparedListener(this);
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener= new VideoTrimVideoSizeListener(this);
    private IMediaPlayer.OnCompletionListener completionListener=new VideoTrimCompletionListener(this);
    private IMediaPlayer.OnErrorListener errorListener= new VideoTrimErrorListener(this);
    public IMediaPlayer.OnInfoListener infoListener = new VideoTrimInfoListener(this);
    /**
     * Holds the ImageView of one strip cell, spacer or thumbnail.
     */
    private class FrameViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public FrameViewHolder(View itemView) {
            super(itemView);
            thumbnail=(ImageView)itemView.findViewById(R.id.thumbnail);
        }
    }

    /**
     * 视频帧缩略图列表适配器
     * */
    private class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {
        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.video_trim_item_frame,parent,false);
            FrameViewHolder frameViewHolder=new FrameViewHolder(itemView);
            return frameViewHolder;
        }
        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            // Position 0, and position getFrameCount()+1 for long videos, are 39 dp spacer cells
            // with no image; every other cell is frameThumbWidth wide.
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(frameThumbWidth, frameThumbHeight);
            if(position==0){
                layoutParams.width=ScreenUtil.dip2px(39);
            }else if(position==getFrameCount()+1){
                layoutParams.width=ScreenUtil.dip2px(39);
            }else{
                layoutParams.width=frameThumbWidth;
            }
            holder.thumbnail.setLayoutParams(layoutParams);
            if(position==0||position==getFrameCount()+1){
                return;
            }
            // Position p shows the frame at (p-1)*segmentDurationMs, e.g. position 3 with 1666.7
            // ms segments loads 3333 ms.
            long frameTimeMs=(long)(segmentDurationMs*(position-1));
            // Each bind starts a new AsyncTask that decodes from the shared media file.
            FrameLoadTask frameLoadTask=new FrameLoadTask(holder.thumbnail,frameTimeMs,frameThumbWidth,frameThumbHeight,mediaFile);
            frameLoadTask.execute();
        }
        @Override
        public int getItemCount() {
            // A short video gets nine thumbnails plus one leading spacer, 10 items. A long one
            // gets spacers at both ends, e.g. 20 thumbnails give 22 items.
            if(getFrameCount()==9){
                return getFrameCount()+1;
            }
            return getFrameCount()+2;
        }
    }


    //根据拖动距离重新计算选取范围
    final void calculateRange(int handDirection){
        // Converts handle positions back to time. Begin is the left handle's x less leftOffset
        // times msPerPixel, and length is the gap between the handles' inner edges times
        // msPerPixel. Left x 100, right x 640, handWidth 40 and 15 ms/px give begin 1500, gap 500
        // px and end 9000 ms.
        if(playerView==null){
            return;
        }
        selectedBeginMs =( long )((leftHand.getX()-leftOffset)*msPerPixel);
        float videoDurationPx=rightHand.getX()-leftHand.getX()-handWidth;
        float videoDuration=videoDurationPx*msPerPixel;
        selectedEndMs =( long )( selectedBeginMs +videoDuration);
        AppLogger.getInstance().log("VideoTrimActivity","mSelectedBeginMs: "+ selectedBeginMs+",mSelectedEndMs: "+ selectedEndMs);
        selectLengthText.setText("已选取："+CommonUtils.formatDivision(videoDuration,1000d,0)+"秒");
        long time;
        // handDirection picks the seek target: negative seeks to begin, positive to end, and 0 to
        // the time under the progress line.
        if(handDirection<0){
            time= selectedBeginMs;
        }else if(handDirection==0){
            time=( long )( selectedBeginMs +(lineProgress.getX()-handWidth-leftHand.getX())*msPerPixel);
        }else{
            time= selectedEndMs;
        }
        AppLogger.getInstance().log("VideoTrimActivity", "calculateRange-->time: " + time);
        playerView.seekTo(time);
    }

    /**
     * Decodes one frame off the main thread and shows it rotated by the frame's rotation. The
     * ImageView is held weakly, so a view already collected is skipped.
     */
    private static class FrameLoadTask extends AsyncTask<Void,Void,PLVideoFrame> {
        private WeakReference<ImageView> imageViewRef;
        private long frameTimeMs;
        private int thumbWidth;
        private int thumbHeight;
        private PLMediaFile frameMediaFile;

        FrameLoadTask(ImageView imageView,long frameTimeMs,int thumbWidth,int thumbHeight,PLMediaFile frameMediaFile){
            this.imageViewRef=new WeakReference<ImageView>(imageView);
            this.frameTimeMs=frameTimeMs;
            this.thumbWidth=thumbWidth;
            this.thumbHeight=thumbHeight;
            this.frameMediaFile=frameMediaFile;
        }
        @Override
        protected PLVideoFrame doInBackground(Void... voids) {
            return frameMediaFile.getVideoFrameByTime(frameTimeMs,false);
        }

        @Override
        protected void onPostExecute(PLVideoFrame ret){
            super.onPostExecute(ret);
            ImageView imageView=this.imageViewRef.get();
            if(imageView==null){
                return;
            }
            // A null frame leaves the ImageView unchanged.
            if(ret!=null){
                int degree=ret.getRotation();
                imageView.setImageBitmap(ret.toBitmap());
                imageView.setRotation(degree);
            }
        }
    }
}
