/*
 * Full-screen viewer for a message whose attachment is a CustomFileAttachment. It starts on a
 * long-press placeholder, can switch to the image with a progress ring through showControls(true),
 * and closes on a short tap. Construction reads the attachment's getTime() into countSeconds.
 * initView then shows the placeholder, starts a CountDownTickTimer and registers
 * ChatMessageObserver for message status. The package-private fields and methods are what these
 * helper objects reach, and dismiss undoes the timer, handler and observer.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.chat.attachment.CustomFileAttachment;
import com.zenroro.club.sv.live.view.RoundProgressBar;
import com.netease.nim.uikit.common.ui.imageview.BaseZoomableImageView;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zy.tianwo.chat.R;

public class ImageWatchDialog extends Dialog {
    private Context context;
    private BaseZoomableImageView watchImage;
    private LinearLayout longClickLayout;
    TextView longClickTimeView;
    private RelativeLayout progressLayout;
    private RoundProgressBar progressBar;
    IMMessage message;
    TextView progressTimeView;
    /**
     * Posted 400 ms after each press and removed on release, so it runs only when a press is held
     * at least that long.
     */
    private Runnable hideRunnable = new ReenableRunnable(this);
    private Observer<IMMessage> messageObserver = new ChatMessageObserver(this);
    private long pressTime;
    private Handler handler;
    /**
     * Seconds from the caller. The countdown runs one second longer than this, and the first
     * progress value is this figure in milliseconds.
     */
    private int durationSeconds;
    /**
     * The attachment's time in seconds, scaled to milliseconds as the progress maximum. A zero
     * makes the dialog dismiss itself.
     */
    private int countSeconds;
    private CountDownTimer countDownTimer;

    public ImageWatchDialog(Context context, IMMessage message,int durationSeconds) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.message = message;
        this.durationSeconds = durationSeconds;
        CustomFileAttachment attachment = (CustomFileAttachment) message.getAttachment();
        countSeconds = attachment.getTime();
        handler = new Handler();
        initView();
    }

    private void startCountDown() {
        // The total is durationSeconds + 1 seconds in milliseconds, ticking every 30 ms:
        // durationSeconds 10 gives an 11000 ms run.
        countDownTimer = new CountDownTickTimer(this,(durationSeconds + 1) * 1000, 30L);
        countDownTimer.start();
    }


    private int getLongClickBgRes() {
        return R.drawable.bar_watch_long_click_bg;
    }

    private int getFailedImageRes() {
        return R.drawable.nim_image_download_failed;
    }

    private int getDefaultImageRes() {
        return R.drawable.nim_image_default;
    }

    final void showFailedImage() {
        watchImage.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getFailedImageRes()));
    }

    private void loadAttachment() {
        // A transferred attachment with a local path is drawn at once through the handler.
        // Otherwise the thumbnail is shown and a download of the original is requested.
        if (isAttachmentReady(message)) {
            postImageLoad(message);
        } else {
            onAttachmentReady(message);

            // 下载原图
            NIMClient.getService(MsgService.class).downloadAttachment(message, false);
        }
    }

    private void loadThumbnail() {
        CustomFileAttachment attachment = (CustomFileAttachment) message.getAttachment();
        String thumbPath = attachment.getThumbPath();
        if (!TextUtils.isEmpty(thumbPath)) {
            Bitmap bitmap = BitmapDecoder.decodeSampledForDisplay(thumbPath);
            // The null check comes after rotation, so a failed decode, like a missing thumb path,
            // falls back to the default image.
            bitmap = ImageUtil.rotateBitmapInNeeded(thumbPath, bitmap);
            if (bitmap != null) {
                watchImage.setImageBitmap(bitmap);
                return;
            }
        }
        watchImage.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getDefaultImageRes()));
    }

    @Override
    public void dismiss() {
        // Teardown cancels the timer, drops the handler so the touch code stops posting, stops
        // observing message status and releases the zoomable image before the dialog closes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        handler = null;
        observeMessageStatus(false);
        watchImage.clear();
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Timing examples: a 200 ms tap dismisses. A 350 ms press ends before the 400 ms runnable
        // fires and returns to the placeholder. A 600 ms press lets the runnable run at 400 ms and
        // then also returns to the placeholder on release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                if (handler != null) {
                    handler.postDelayed(hideRunnable, 400L);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                // A short tap closes the dialog, releasing a long press hides the image again
                if (System.currentTimeMillis() - pressTime <= 300L) {
                    dismiss();
                } else {
                    showControls(false);
                }
                break;
        }
        // Returning true without calling super consumes every touch, so no view in the dialog,
        // including the zoomable image, receives touch events.
        return true;
    }

    private void initView() {
        Window window = getWindow();
        window.setContentView(R.layout.dialog_bar_watch);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        watchImage = (BaseZoomableImageView) findViewById(R.id.bar_watch_image);
        longClickLayout = (LinearLayout) findViewById(R.id.bar_watch_long_click_layout);
        longClickTimeView = (TextView) findViewById(R.id.bar_watch_long_click_time);

        progressLayout = (RelativeLayout) findViewById(R.id.bar_watch_progress_layout);
        progressBar = (RoundProgressBar) findViewById(R.id.bar_watch_progress);
        progressTimeView = (TextView) findViewById(R.id.bar_watch_progress_time);

        showControls(false);
        startCountDown();
        observeMessageStatus(true);
        if (countSeconds == 0) {
            dismiss();
        }
        // For example, countSeconds 10 and durationSeconds 10 give a max of 10000 and a starting
        // progress of 10000. With countSeconds 0 the max is 0, and updateProgress dismisses too.
        progressBar.setMax(countSeconds * 1000);
        updateProgress(durationSeconds * 1000);
    }

    /**
     * true hides the long-press hint, shows the progress ring and loads the attachment. false
     * swaps the image for the long-press background and hides the ring.
     */
    private void showControls(boolean isMax) {
        if (isMax) {
            longClickLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            loadAttachment();
        } else {
            Bitmap bitmap = ImageUtil.getBitmapFromDrawableRes(getLongClickBgRes());
            watchImage.setImageBitmap(bitmap);
            longClickLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    final void postImageLoad(IMMessage message) {
        // This relies on handler, which dismiss sets to null, so it must run while the dialog is
        // open.
        this.handler.post(new MessageSendRunnable(this, message));
    }

    void updateProgress(long progress) {
        // A zero max means there is no viewing time, so the dialog closes instead of showing
        // progress. The long progress is narrowed to int.
        if (progressBar.getMax() != 0) {
            progressBar.setProgress((int) progress);
        } else {
            dismiss();
        }
    }

    boolean isAttachmentReady(IMMessage message) {
        // An attachment counts as ready only when the SDK marks it transferred and a local file
        // path is set.
        if(message.getAttachStatus() == AttachStatusEnum.transferred) {
            CustomFileAttachment attachment = (CustomFileAttachment) message.getAttachment();
            return !TextUtils.isEmpty(attachment.getPath());
        } else {
            return false;
        }
    }

    void observeMessageStatus(boolean bl) {
        // true registers and false unregisters the same observer instance, which is why that
        // instance is kept in a field.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, bl);
    }

    private void onAttachmentReady(IMMessage message) {
        loadThumbnail();
        CustomFileAttachment attachment = (CustomFileAttachment) message.getAttachment();
        boolean isEmpty = TextUtils.isEmpty(attachment.getPath());
    }

    final void displayOriginal(IMMessage message) {
        CustomFileAttachment attachment = (CustomFileAttachment) message.getAttachment();
        String path = attachment.getPath();
        // A missing path gives the default image, and a decode failure gives the failed-download
        // image.
        if (TextUtils.isEmpty(path)) {
            watchImage.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getDefaultImageRes()));
        } else {
            Bitmap bitmap = BitmapDecoder.decodeSampledForDisplay(path, false);
            bitmap = ImageUtil.rotateBitmapInNeeded(path, bitmap);
            if (bitmap == null) {
                watchImage.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(getFailedImageRes()));
            } else {
                watchImage.setImageBitmap(bitmap);
            }
        }
    }
}
