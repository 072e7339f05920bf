/*
 * Shows the progress of a DownloadManager download whose id is read from the "version_dp"
 * preferences. Construction registers a content observer on the downloads provider. The first
 * change it sees starts a single-thread scheduler that runs ProgressUpdateTask every second, which
 * queries bytes, total and status and posts them to DownloadProgressHandler. Polling stops when
 * the handler sees success or when the dialog is dismissed, and dismissal also unregisters the
 * observer. Mode 3 hides the bottom buttons, and mode 2 wires cancel and background.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.download.DownloadManagerHolder;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 下载进度条
 */
public class UpdateDownloadDialog extends Dialog {

    private Window window;
    private DisplayMetrics metrics = null;

    private Button cancelButton;
    private Button backgroundButton;

    private LinearLayout bottomLayout;
    private View bottomLine;

    /**
     * Package-visible so DownloadProgressHandler can update them directly.
     */
    ProgressBar progressBar;
    TextView progressText;

    /**
     * Loaded from preferences in initWindow, and -1 when no id was stored.
     */
    long downloadId;

    /**
     * Created once, in DownloadChangeObserver's constructor, and shut down by stopPolling; it is
     * never recreated.
     */
    private ScheduledExecutorService scheduler;
    Context context;
    private DownloadChangeObserver downloadObserver;
    /**
     * Keeps a burst of change notifications from scheduling the task more than once, and is
     * cleared by stopPolling.
     */
    private boolean polling;

    /**
     * Handles progress messages on the thread that built the dialog, and is also the handler the
     * observer reports through.
     */
    public Handler progressHandler = new DownloadProgressHandler(this);
    private Runnable progressTask = new ProgressUpdateTask(this);

    /**
     * 3 hides the bottom buttons and 2 gives them listeners; other values leave them without
     * listeners set here.
     */
    private int mode;

    public UpdateDownloadDialog(Context context, int mode) {
        super(context, R.style.msDialogTheme);
        this.mode = mode;
        this.context = context;

        initWindow();
    }

    @Override
    public void dismiss() {
        // Stops change notifications, the scheduler and queued progress messages before the window
        // goes away.
        unregisterObserver();
        stopPolling();
        super.dismiss();
    }

    private void initWindow() {

        window = this.getWindow();
        // Fullscreen is set on the dialog window before its content is applied.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        window.setContentView(R.layout.dialog_update_download);

        metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) DefaultSizes.defaultMargin;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        cancelButton = (Button) findViewById(R.id.dialog_update_download_cancel_button);
        backgroundButton = (Button) findViewById(R.id.dialog_update_download_backrun_button);
        bottomLayout = (LinearLayout) findViewById(R.id.dialog_update_download_bottom);
        bottomLine = findViewById(R.id.dialog_update_download_bottom_line);
        progressBar = (ProgressBar) findViewById(R.id.dialog_update_download_progress);
        progressText = (TextView) findViewById(R.id.dialog_update_download_progress_text);

        if (mode == 3) {
            //强制更新不显示 取消下载和后台下载按钮
            bottomLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);

        } else if(mode == 2) {

            // Cancel removes the download, while background only dismisses and leaves the download
            // to DownloadManager.
            cancelButton.setOnClickListener(new CancelDownloadClickListener(this));
            backgroundButton.setOnClickListener(v -> dismiss());
        }

        // 从SharePreference读取最近下载的app下载id
        SpUtils spUtils = SpUtils.getInstance(context, "version_dp");
        // Read back as a Long, with -1L as the default when nothing was saved.
        downloadId = (long) spUtils.get("download_id", -1L);

        // The observer's constructor also creates the scheduler, so it exists before any onChange
        // can run.
        downloadObserver = new DownloadChangeObserver();
        registerObserver();
    }

    private void registerObserver() {
        if(downloadObserver != null) {
            ContentResolver resolver = context.getContentResolver();
            // Passing true for descendants means changes under any download's row URI also reach
            // the observer.
            resolver.registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                    true, downloadObserver);
        }
    }

    private void unregisterObserver() {
        if(downloadObserver != null) {
            context.getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * Runs on the scheduler thread, so it only posts a message and leaves view updates to the
     * handler.
     */
    final void updateProgress() {
        AppLogger.getInstance().log("updateProgress");
        int[] ref = queryDownloadStatus(downloadId);
        // what 1 is the code DownloadProgressHandler accepts, and ref[2] is boxed to Integer as
        // obj.
        progressHandler.sendMessage(progressHandler.obtainMessage(1, ref[0], ref[1], ref[2]));
    }

    // 注意查询的返回结果
    private int[] queryDownloadStatus(long downloadId) {
        // {-1, -1, 0} stays when no row matches; the handler then finds status 0 is not success
        // and skips on the negative byte count.
        int[] result = new int[] {-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;

        try {
            c = DownloadManagerHolder.getInstance(context).getManager().query(query);
            if (c != null && c.moveToFirst()) {
                result[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }

        } finally {
            // Closed in finally so a throwing column lookup still releases the cursor.
            if (c != null) {
                c.close();
            }
        }

        return result;
    }

    final void stopPolling() {
        // After shutdown no further runs are scheduled, and the executor is not replaced.
        if(scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        polling = false;

        if(progressHandler != null) {
            // A null token clears every queued message and callback on this handler, including
            // pending progress updates.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Change observer built with progressHandler, so onChange is delivered through that handler.
     */
    private class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            super(progressHandler);
            Log.e("sym", "DownloadChangeObserver");
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            Log.e("sym", "onChange--selfChange:" + selfChange);
            // Only the first change after construction or after stopPolling starts the task, which
            // runs at once and then every second.
            if(!polling) {
                polling = true;
                scheduler.scheduleAtFixedRate(progressTask, 0, 1, TimeUnit.SECONDS);
            }
        }

    }
}
