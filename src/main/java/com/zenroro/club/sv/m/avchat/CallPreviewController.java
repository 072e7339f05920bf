/*
 * Manages the two video surfaces of a call screen: a large preview container and a draggable small
 * one, each filled by one of two AVChatSurfaceViewRenderer instances bound to a local or remote
 * account through AVChatManager. showLargePreview and showSmallPreview record which account sits
 * in each slot, look up the views once through initViews, bind the stream and attach the renderer.
 * A swap, started by a tap in PreviewDragListener or by switchPreviewsIfNeeded, rebinds the two
 * accounts crosswise, exchanges largeAccount and smallAccount, then calls refreshLayout.
 * layoutFlipped and the two mode flags decide whether the camera-off hint and covers apply to the
 * large area or the small one, so they follow the stream after each swap.
 */
package com.zenroro.club.sv.m.avchat;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.message.type.CallState;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.zy.tianwo.chat.R;

public class CallPreviewController {

    private Context context;
    private LinearLayout largeSizePreview, smallSizePreview;
    FrameLayout smallSizePreviewLayout;
    private ImageView smallSizeCover, videoCover;
    private View notificationLayout;
    private View rootView;
    private Handler handler;
    private AVChatSurfaceViewRenderer localRenderer, remoteRenderer;
    private AvChatCallController callActivity;
    /**
     * Set once initViews has looked up the child views. The view fields stay null until then, and
     * refreshLayout, the show*State methods and showAudioHint all dereference them.
     */
    private boolean initialized = false;
    /**
     * Accounts currently shown in the large and small slots; they are package-visible because
     * PreviewDragListener reads and exchanges them.
     */
    String largeAccount;
    String smallAccount;
    /**
     * Starts true and is toggled by refreshLayout; it decides which slot the video and audio state
     * methods act on.
     */
    private boolean layoutFlipped = true;
    private boolean smallVideoMode = false;

    // state
    private boolean smallAudioMode = false;

    /**
     * Drag state written by PreviewDragListener: the touch-down point and the touch's offset
     * inside the small preview. margins is created on the first real drag.
     */
    int downX, downY, offsetX, offsetY;
    Rect margins;

    private View.OnTouchListener dragListener = new PreviewDragListener(this);

    public CallPreviewController(Context context, AvChatCallController activity, View rootView) {
        this.context = context;
        this.callActivity = activity;
        this.rootView = rootView;
        handler=new Handler(context.getMainLooper());
        localRenderer = new AVChatSurfaceViewRenderer(context);
        remoteRenderer = new AVChatSurfaceViewRenderer(context);
    }

    /**
     * Re-applies the recorded state after a swap. It toggles layoutFlipped, clears the hint and
     * the small cover, then replays the video and audio modes so their effects land on the slot
     * that the flag now selects.
     */
    final void refreshLayout() {
        layoutFlipped = !layoutFlipped;
        notificationLayout.setVisibility(View.GONE);
        smallSizeCover.setVisibility(View.GONE);
        if (smallVideoMode) {
            showSmallSizePreview();
        } else {
            showLargeSizePreview();
        }
        if (smallAudioMode) {
            showSmallAudioState();
        } else {
            showLargeAudioState();
        }
    }

    private void showSmallCover() {
        smallSizeCover.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        if (!this.initialized && this.rootView != null) {
            this.smallSizePreviewLayout = (FrameLayout) this.rootView.findViewById(R.id.small_size_preview_layout);
            this.smallSizePreview = (LinearLayout) this.rootView.findViewById(R.id.small_size_preview);
            this.smallSizeCover = (ImageView) this.rootView.findViewById(R.id.smallSizePreviewCoverImg);
            this.smallSizePreviewLayout.setOnTouchListener(this.dragListener);
            this.largeSizePreview = (LinearLayout) this.rootView.findViewById(R.id.large_size_preview);
            this.notificationLayout = this.rootView.findViewById(R.id.notificationLayout);
            this.videoCover = (ImageView) this.rootView.findViewById(R.id.avchat_video_cover);
            this.videoCover.setAlpha(0.9f);
            this.initialized = true;
        }
    }

    public void showLargeSizePreview() {
        smallVideoMode = false;

        // When flipped, this state clears the hint and shows the large container; otherwise it
        // belongs to the small slot and only hides its cover.
        if (layoutFlipped) {
            notificationLayout.setVisibility(View.GONE);
            largeSizePreview.setVisibility(View.VISIBLE);
        } else {
            smallSizeCover.setVisibility(View.GONE);
        }
    }

    /**
     * Releases each renderer only while it still has a parent, logging any exception from release.
     * It then detaches the renderer, empties both containers and hides the whole root view.
     */
    void releaseRenderers() {
        if (this.remoteRenderer != null && this.remoteRenderer.getParent() != null) {
            try {
                this.remoteRenderer.release();
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
            ((ViewGroup) this.remoteRenderer.getParent()).removeView(this.remoteRenderer);
        }
        this.largeSizePreview.removeAllViews();
        if (this.localRenderer != null && this.localRenderer.getParent() != null) {
            try {
                this.localRenderer.release();
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
            ((ViewGroup) this.localRenderer.getParent()).removeView(this.localRenderer);
        }
        this.smallSizePreview.removeAllViews();
        setContainerVisible(false);
    }

    public void switchPreviewsIfNeeded() {
        // Swaps only when both accounts are known and smallAccount equals the string form of
        // SessionState's getCity(); otherwise nothing changes.
        if (!(this.largeAccount == null || this.smallAccount == null || !this.smallAccount.equals("" + SessionState.getInstance().getCity()))) {
            swapRenderers(this.smallAccount, this.largeAccount);
            String tempAccountString = this.largeAccount;
            this.largeAccount = this.smallAccount;
            this.smallAccount = tempAccountString;
            refreshLayout();
        }
    }

    public void showLargeAudioState() {
        smallAudioMode = false;

        // Mirror of showLargeSizePreview: with layoutFlipped the audio state touches the small
        // cover, otherwise the large container.
        if (layoutFlipped) {
            smallSizeCover.setVisibility(View.GONE);
        } else {
            notificationLayout.setVisibility(View.GONE);
            largeSizePreview.setVisibility(View.VISIBLE);
        }
    }

    public void showSmallSizePreview() {
        smallVideoMode = true;

        if (layoutFlipped) {
            showAudioHint(0);
            largeSizePreview.setVisibility(View.GONE);
        } else {
            showSmallCover();
        }
    }

    /**
     * The small slot is filled with localRenderer. It is bound through setupLocalVideoRender when
     * the account is this user's and through setupRemoteVideoRender otherwise, then attached to
     * the small container.
     */
    public void showSmallPreview(String account) {
        this.smallAccount = account;
        initViews();
        this.smallSizePreviewLayout.setVisibility(View.VISIBLE);
        if (ChatManager.getAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(this.localRenderer, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, this.localRenderer, false, 2);
        }
        attachSmallRenderer(this.localRenderer);
    }

    public void onCallStateChanged(CallState callState) {
        if (CallState.isVideoMode(callState)) {
            initViews();
        }
        switch (callState) {
            case VIDEO:
                notificationLayout.setVisibility(View.GONE);
                break;
            case OUTGOING_AUDIO_TO_VIDEO:
                showAudioHint(2);
                break;
        }
        // The root stays hidden while an outgoing video call or an audio-to-video request is
        // waiting; in every other state it is shown only in video mode.
        if(callState!=CallState.OUTGOING_VIDEO_CALLING && callState!= CallState.OUTGOING_AUDIO_TO_VIDEO) {
            setContainerVisible(CallState.isVideoMode(callState));
        }else{
            setContainerVisible(false);
        }
    }

    private void attachSmallRenderer(SurfaceView preview) {
        smallSizeCover.setVisibility(View.GONE);
        // A View may have only one parent, so the renderer is detached first; addView would throw
        // otherwise.
        if (preview.getParent() != null) {
            ((ViewGroup) preview.getParent()).removeView(preview);
        }
        smallSizePreview.addView(preview);
        // The media-overlay Z order draws this surface above the large one, which
        // attachLargeRenderer sets to false.
        preview.setZOrderMediaOverlay(true);
        smallSizePreview.setVisibility(View.VISIBLE);
        videoCover.setImageResource(R.color.black);
    }

    private void setContainerVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showLargePreview(String account) {
        this.largeAccount = account;
        initViews();
        try {
            // The large slot is filled with remoteRenderer. A failed binding is logged, and the
            // renderer is still attached.
            if (ChatManager.getAccount().equals(account)) {
                AVChatManager.getInstance().setupLocalVideoRender(this.remoteRenderer, false, 2);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(account, this.remoteRenderer, false, 2);
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
        attachLargeRenderer(this.remoteRenderer);
    }

    public void showSmallAudioState() {
        smallAudioMode = true;

        if (layoutFlipped) {
            showSmallCover();
        } else {
            showAudioHint(1);
            largeSizePreview.setVisibility(View.GONE);
        }
    }

    public void hideNotification() {
        videoCover.setVisibility(View.GONE);
    }

    private void attachLargeRenderer(SurfaceView preview) {
        if (preview.getParent() != null) {
            ((ViewGroup) preview.getParent()).removeView(preview);
        }
        largeSizePreview.addView(preview);
        preview.setZOrderMediaOverlay(false);

        // The hint is cleared here only if the call is already in the VIDEO state.
        CallState callState = callActivity.getCallState();
        if (callState == CallState.VIDEO) {
            notificationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Types 0, 1 and 2 pick the peer-camera-off, local-camera-off and audio-to-video-wait strings;
     * any other value returns without showing the hint. notificationLayout must be a TextView for
     * the cast.
     */
    private void showAudioHint(int type) {
        TextView textView = (TextView) notificationLayout;

        switch (type) {
            case 0:
                textView.setText(R.string.avchat_peer_close_camera);
                break;
            case 1:
                textView.setText(R.string.avchat_local_close_camera);
                break;
            case 2:
                textView.setText(R.string.avchat_audio_to_video_wait);
                break;
            default:
                return;
        }

        notificationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Moves each account onto the other surface while the surfaces stay in their containers. Both
     * accounts are first unbound with a null renderer, then rebound crosswise. When smallAccount
     * equals the field, as with the shown callers that exchange the fields only afterwards, it
     * goes to remoteRenderer in the large container and largeAccount goes to localRenderer in the
     * small one. The next swap reverses this. An exception is logged and the bindings after it are
     * not made.
     */
    final void swapRenderers(String smallAccount, String largeAccount) {
        try {
            if (ChatManager.getAccount().equals(smallAccount)) {
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(smallAccount, null, false, 0);
            }
            if (ChatManager.getAccount().equals(largeAccount)) {
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(largeAccount, null, false, 0);
            }
            AVChatSurfaceViewRenderer smallRenderer;
            AVChatSurfaceViewRenderer largeRenderer;
            if (smallAccount.equals(this.smallAccount)) {
                smallRenderer = this.remoteRenderer;
                largeRenderer = this.localRenderer;
            } else {
                smallRenderer = this.localRenderer;
                largeRenderer = this.remoteRenderer;
            }
            if (ChatManager.getAccount().equals(smallAccount)) {
                AVChatManager.getInstance().setupLocalVideoRender(smallRenderer, false,  2);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(smallAccount, smallRenderer, false,  2);
            }
            if (ChatManager.getAccount().equals(largeAccount)) {
                AVChatManager.getInstance().setupLocalVideoRender(largeRenderer, false,  2);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(largeAccount, largeRenderer, false, 2);
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
    }
}
