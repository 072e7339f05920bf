/*
 * Plays one video full screen with a KSY texture-view player, taking the source from the "path"
 * intent extra and starting asynchronous preparation in onCreate. Player events, clicks, seek-bar
 * changes and touches go to separate listener objects, each built with this activity. Its state
 * fields are package-private, so those classes can reach them. A Handler receives delayed
 * messages: what 1 is posted 3 seconds out by onCreate, onClick and togglePanel, and what 0 is
 * posted 1 second out by updateProgress. Once finishPlayback or onDestroy releases the player,
 * player is null and updateProgress returns at once.
 */
package com.zenroro.club.sv.videoauth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.utils.NetStateUtil;
import com.luck.picture.lib.tools.DateUtils;
import com.zy.tianwo.chat.R;

import java.io.IOException;

public class VideoAuthPlayActivity extends BaseActivity implements View.OnClickListener {
	private String videoPath;

	View topBar;
	private View backButton;
	View panelView;
	ImageView startButton;
	KSYTextureView player = null;
	SeekBar seekBar;
	private TextView timeText;
	/**
	 * Starts false, and togglePanel flips it on each call.
	 */
	boolean panelVisible = false;
	boolean isScaleMode = false;
	ImageView scaleButton;
	int pendingSeekPosition = 0;
	int lastSeekProgress = 0;
	int bufferPercent = 0;
	private boolean autoLoop;
	float lastTouchX = -1;
	float lastTouchY = -1;
	float pinchStartX;
	float pinchStartY;
	double pinchDistance;
	float pinchMidX;
	float pinchMidY;
	float lastPinchX;
	float lastPinchY;
	boolean isPinching;
	boolean showPanel;

	private Context context;

	Handler mHandler;

	/**
	 * These listeners are created with a reference to this activity when the instance is
	 * constructed, before onCreate runs. They are attached to the views and the player only inside
	 * onCreate.
	 */
	private IMediaPlayer.OnPreparedListener preparedListener= new PreparedListener(this);
	private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);
	private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);
	private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new VideoAuthSeekListener(this);
	private IMediaPlayer.OnCompletionListener completionListener = new VideoAuthCompletionListener(this);
	private IMediaPlayer.OnErrorListener errorListener = new VideoAuthErrorListener(this);
	public IMediaPlayer.OnInfoListener infoListener = new VideoAuthInfoListener(this);
	private View.OnClickListener scaleClickListener = new ScaleModeClickListener(this);
	private View.OnClickListener playClickListener = new PlayPauseClickListener(this);
	int videoScaleMode = 0;
	private SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekListener(this);
	private View.OnTouchListener touchListener = new PlayerTouchListener(this);

	/**
	 * Restarts the 3-second delay for message 1. Any pending message 1 is removed before a new one
	 * is posted, so repeated clicks keep pushing it back.
	 */
	public void onClick(View view) {
		if (mHandler != null) {
			mHandler.removeMessages(1);
		}
		Message m = new Message();
		m.what = 1;
		if (mHandler != null) {
			mHandler.sendMessageDelayed(m, 3000);
		}
	}

	@Override
	public int getChangingConfigurations() {
		return super.getChangingConfigurations();
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}

	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this.getApplicationContext();
		// If the launching intent omits these extras, showPanel defaults to true and autoLoop to
		// false.
		showPanel = getIntent().getBooleanExtra("showPanel", true);
		autoLoop = getIntent().getBooleanExtra("autoLoop", false);
		setContentView(R.layout.activity_video_auth_play);
		topBar = findViewById(R.id.player_top);
		backButton = findViewById(R.id.player_top_back);
		backButton.setOnClickListener(new VideoAuthClickListener(this));
		panelView = findViewById(R.id.player_panel);
		startButton = (ImageView) findViewById(R.id.player_start);
		player = (KSYTextureView) findViewById(R.id.texture_view);
		seekBar = (SeekBar) findViewById(R.id.player_seekbar);
		scaleButton = (ImageView) findViewById(R.id.player_scale);
		timeText = (TextView) findViewById(R.id.player_time);
		scaleButton.setOnClickListener(scaleClickListener);
		startButton.setOnClickListener(playClickListener);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		seekBar.setEnabled(true);
		// Raises the seek bar above its siblings in the parent's drawing order, so the texture
		// view does not cover it.
		seekBar.bringToFront();
		player.setOnTouchListener(touchListener);
		player.setKeepScreenOn(true);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Message 1 is first scheduled 3000 ms after creation, the same delay that onClick and
		// togglePanel use.
		mHandler = new VideoAuthHandler(this);
		Message m = new Message();
		m.what = 1;
		if (mHandler != null) {
			mHandler.sendMessageDelayed(m, 3000);
		}
		videoPath = getIntent().getStringExtra("path");
		player.setOnBufferingUpdateListener(bufferingListener);
		player.setOnCompletionListener(completionListener);
		player.setOnPreparedListener(preparedListener);
		player.setOnInfoListener(infoListener);
		player.setOnVideoSizeChangedListener(videoSizeListener);
		player.setOnErrorListener(errorListener);
		player.setOnSeekCompleteListener(seekCompleteListener);
		player.setScreenOnWhilePlaying(true);
		// 设置超时时间
		player.setTimeout(5, 30);
		// 设置最大延时
		player.setBufferTimeMax(0);
		player.setBufferSize(15);
		player.setLooping(autoLoop);
		player.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
		// An IOException from setDataSource is only printed, and prepareAsync still runs
		// afterwards.
		try {
			player.setDataSource(videoPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.prepareAsync();
		loading(true);
		// The loading state shown just above is paired with a dismiss listener that is given this
		// activity.
		addLoadingDismissListener(new PlayDismissListener(this));
	}

	/**
	 * Releases the player here unless finishPlayback, which back press calls, has already done so.
	 */
	protected void onDestroy() {
		dismissProgerssDialog();
		super.onDestroy();
		if (player != null) {
			player.release();
		}
		player = null;
		// Any exception from unregistering the network-state listener is swallowed, so teardown
		// still completes.
		try {
			NetStateUtil.unregister(getApplicationContext());
		} catch (Exception e) {

		}
	}

	protected void onPause() {
		super.onPause();
		if (player != null) {
			// The player is kept but switched to background mode while paused. onResume switches
			// it back.
			player.runInBackground(true);
		}
	}

	protected void onResume() {
		super.onResume();
		if (player != null) {
			player.runInForeground();
		}
	}

	/**
	 * A positive position overrides the player's own. For example, updateProgress(5000) shows
	 * 5000, while updateProgress(0) or a negative value reads getCurrentPosition(). Seek bar max
	 * and progress use the same units as getDuration.
	 */
	void updateProgress(int position) {
		if (player == null) {
			return;
		}
		long currentPosition = -1;
		if (position > 0) {
			currentPosition = position;
		} else {
			currentPosition = player.getCurrentPosition();
		}
		long duration = player.getDuration();
		seekBar.setMax((int) duration);
		seekBar.setProgress((int) currentPosition);
		// When the position is negative the time label keeps its old text, but the seek bar is
		// still set.
		if (currentPosition >= 0) {
			String nowTime = DateUtils.timeParse(currentPosition);
			String allTime = DateUtils.timeParse(duration);
			String time = nowTime + "/" + allTime;
			timeText.setText(time);
		}
		// Posts message 0 one second later on every call, including calls that skipped the label.
		// Nothing is posted once mHandler is null.
		Message m = new Message();
		m.what = 0;
		if (mHandler != null) {
			mHandler.sendMessageDelayed(m, 1000);
		}
	}

	/**
	 * Nulling player makes onDestroy skip a second release and makes updateProgress return early.
	 * Dropping mHandler stops this activity's methods from posting further messages.
	 */
	void finishPlayback() {
		if (player != null) {
			player.release();
			player = null;
		}
		mHandler = null;
		finish();
	}

	public void onBackPressed() {
		finishPlayback();
	}

	/**
	 * Averages pointers 0 and 1, so the event must carry at least two pointers. For example, x
	 * values 100 and 300 give 200.
	 */
	float getPinchMidX(MotionEvent event) {
		return (event.getX(0) + event.getX(1)) / 2;
	}

	float getPinchMidY(MotionEvent event) {
		return (event.getY(0) + event.getY(1)) / 2;
	}

	/**
	 * Showing the panel schedules message 1 three seconds out. Hiding it removes any pending
	 * message 1.
	 */
	void togglePanel(View view, MotionEvent motionEvent) {
		panelVisible = !panelVisible;
		if (panelVisible) {
			topBar.setVisibility(View.VISIBLE);
			panelView.setVisibility(View.VISIBLE);
			Message m = new Message();
			m.what = 1;
			if (mHandler != null) {
				mHandler.sendMessageDelayed(m, 3000);
			}
		} else {
			topBar.setVisibility(View.GONE);
			panelView.setVisibility(View.GONE);
			if (mHandler != null) {
				mHandler.removeMessages(1);
			}
		}
	}

	/**
	 * Straight-line distance between pointers 0 and 1. For example, points (0,0) and (3,4) give
	 * 5.0.
	 */
	double getPinchDistance(MotionEvent event) {
		float distanceX = Math.abs(event.getX(0) - event.getX(1));
		float distanceY = Math.abs(event.getY(0) - event.getY(1));
		return Math.sqrt(distanceX * distanceX + distanceY * distanceY);
	}

}
