/*
 * Singleton that owns one KSY media player and plays the room's pull stream for the floating
 * window. start() stores the context and, unless the same room is kept, releases the old player,
 * builds a new one and calls play(); play() chooses a URL and calls prepareAsync, and
 * PlayerPreparedListener starts playback once preparation ends. The listener objects are created
 * once per instance and attached again to every player built by initPlayer. They forward events to
 * an optional PlayerCallback and call reload(null) on completion, on error or on a reload hint.
 * Network-state listening is registered in start() and unregistered in releasePlayer().
 */
package com.zenroro.club.sv.room.ksyfloat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetStateUtil;
import com.zenroro.club.sv.liveroom.session.RoomSession;

public class KSYFloatingPlayer {
    private static KSYFloatingPlayer instance;

    /**
     * Video size. Zero until PlayerPreparedListener fills it in; after that,
     * PlayerVideoSizeListener updates it.
     */
    int videoWidth = 0;
    int videoHeight = 0;
    /**
     * Last URL chosen by setDataSource. If the given URL and the session's pull stream are both
     * empty, this earlier value is used again.
     */
    private String dataSource;
    private KSYMediaPlayer mediaPlayer;
    /**
     * Built once with this instance and registered again on each new player, so reloads keep the
     * same handlers.
     */
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new PlayerBufferingListener(this);
    private IMediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);
    private IMediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener(this);
    public IMediaPlayer.OnInfoListener infoListener = new PlayerInfoListener(this);
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new PlayerVideoSizeListener(this);
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new PlayerSeekCompleteListener(this);
    private IMediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);
    private NetStateUtil.NetStateListener netStateListener = new PlayerNetStateListener(this);

    /**
     * Receives forwarded player events plus the resume, background and snapshot hooks. The single
     * field callback holds at most one at a time.
     */
    public interface PlayerCallback {
        public void onResume();
        public void onNetworkError(int errorCode);
        public void onBackgroundChanged(boolean inBackground);
        public Bitmap getSnapshot();
        public void onVideoRenderingStart();
        public void onBufferingUpdate(IMediaPlayer mp, int percent);
        public void onCompletion(IMediaPlayer mp);
        public boolean onError(IMediaPlayer mp, int what, int extra);
        public boolean onInfo(IMediaPlayer mp, int what, int extra);
        public void onPrepared(IMediaPlayer mp);
        public void onSeekComplete(IMediaPlayer mp);
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }


    /**
     * Context from the last start(). initPlayer does nothing while it is null, and releasePlayer
     * needs it to unregister network listening.
     */
    Context context;
    PlayerCallback callback;

    private KSYFloatingPlayer(){
    }

    /**
     * Overwrites mediaPlayer with a fresh instance and wires every listener to it. Callers release
     * the previous player first, as start() and reload() do.
     */
    private void initPlayer(){
        if(context == null){
            return;
        }
        mediaPlayer = new KSYMediaPlayer.Builder(context).build();
        getMediaPlayer().setOnBufferingUpdateListener(bufferingListener);
        getMediaPlayer().setOnCompletionListener(completionListener);
        getMediaPlayer().setOnPreparedListener(preparedListener);
        getMediaPlayer().setOnInfoListener(infoListener);
        getMediaPlayer().setOnVideoSizeChangedListener(videoSizeListener);
        getMediaPlayer().setOnErrorListener(errorListener);
        getMediaPlayer().setOnSeekCompleteListener(seekCompleteListener);
        getMediaPlayer().setScreenOnWhilePlaying(true);
        getMediaPlayer().setTimeout(5, 30);
        getMediaPlayer().setBufferTimeMax(2.0f);
        getMediaPlayer().setBufferSize(15);
        getMediaPlayer().setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Only notifies the callback; the player keeps running.
     */
    public void onEnterBackground() {
        AppLogger.getInstance().log("KSYFloatingPlayer", "onRunInBackground");
        if(callback != null){
            callback.onBackgroundChanged(true);
        }
    }

    public void release() {
        releasePlayer();
    }

    public void onResume() {
        AppLogger.getInstance().log("KSYFloatingPlayer", "onVideoResume");
        if(callback != null){
            callback.onResume();
        }
    }


    /**
     * The snapshot comes from the callback, so this returns null when none is registered.
     */
    public Bitmap getSnapshot(){
        if(callback != null){
            return callback.getSnapshot();
        }
        return null;
    }
    public KSYMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Creates the shared instance lazily and takes the class lock only while instance is still
     * null.
     */
    public static KSYFloatingPlayer getInstance() {
        if (instance == null) {
            synchronized (KSYFloatingPlayer.class) {
                if (instance == null) {
                    instance = new KSYFloatingPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the URL in order: the given URL if non-empty, else the session's pull stream, else the
     * previous dataSource. Example: after playing URL A, calling play(null) while the session
     * stream is empty plays A again.
     */
    private void setDataSource(String url) {
        AppLogger.getInstance().log("KSYFloatingPlayer", "setDataSource");
        if (!TextUtils.isEmpty(url)) {
            this.dataSource = url;
        }else {
            url = RoomSession.getInstance().getPullStream();
            if(!TextUtils.isEmpty(url)){
                this.dataSource = url;
            }
        }

        // A failure here is only logged, and play() still calls prepareAsync afterwards.
        if (getMediaPlayer() != null) {
            try {
                AppLogger.getInstance().log("KSYFloatingPlayer", "mDataSource:" + this.dataSource);
                getMediaPlayer().setDataSource(this.dataSource);
            } catch (Exception e) {
                AppLogger.getInstance().log("KSYFloatingPlayer", e.getMessage());
            }
        }
    }

    /**
     * When sameRoom is true, the running player is kept untouched; only network listening is
     * registered again.
     */
    public void start(Context context, boolean sameRoom) {
        this.context = context;
        if(!sameRoom) {

            releasePlayer();
            initPlayer();
            play(null);
        }
        NetStateUtil.register(context, netStateListener);
    }

    /**
     * Works when no player exists: it still nulls the field and unregisters network listening. Any
     * unregister exception is swallowed.
     */
    public void releasePlayer(){
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
        mediaPlayer = null;
        if (context != null) {
            try {
                NetStateUtil.unregister(context);
            }catch (Exception e){
            }
        }
    }

    /**
     * Stops the current player if it is playing, then resets and releases it before building a new
     * one and playing. The listeners call this with null, so the URL fallback in setDataSource
     * decides what is replayed.
     */
    public void reload(String url){
        AppLogger.getInstance().log("KSYFloatingPlayer", "videoPlayReload");
        if (getMediaPlayer() != null){
            if ( getMediaPlayer().isPlaying() ){
                getMediaPlayer().stop();
            }
            getMediaPlayer().reset();
            getMediaPlayer().release();
        }
        initPlayer();
        play(url);
    }

    public void play(String url){
        AppLogger.getInstance().log("KSYFloatingPlayer", "videoPlayStart");
        setDataSource(url);
        if (getMediaPlayer() != null) {
            getMediaPlayer().prepareAsync();
        }
    }

    /**
     * Sets both channels to 0 or to full volume. Does nothing before a player exists.
     */
    public void setMuted(boolean muted){
        if(getMediaPlayer() != null){
            if(muted){
                getMediaPlayer().setVolume(0, 0);
            }else {
                getMediaPlayer().setVolume(1, 1);
            }
        }
    }

    /**
     * With register true, stores the callback; with false, clears whatever callback is held, even
     * a different one. A null argument changes nothing.
     */
    public void setCallback(PlayerCallback callback, boolean register) {
        if(callback == null){
            return;
        }
        if(register){
            this.callback = callback;
        }else {
            this.callback = null;
        }
    }
}
