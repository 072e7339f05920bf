/*
 * Non-cancelable circular progress dialog whose progress only moves forward and resets to zero on
 * every show. Reaching 100 posts a PublishTextRunnable that may relabel the text, which is why
 * progressText is package-visible.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.sv.base.ui.view.CustomCircleProgressBar;
import com.zy.tianwo.chat.R;

public class UploadProgressDialog extends Dialog {

    private final Context context;

    private CustomCircleProgressBar progressBar;

    TextView progressText;

    public UploadProgressDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // The reset comes after super.show, so a reused dialog starts from zero each time it
        // appears.
        progressBar.setProgress(0);
    }

    private void initViews() {
        Window window = getWindow();
        if (window == null) return;
        window.setContentView(R.layout.dialog_circle_progress);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        progressBar = findViewById(R.id.dialog_circle_progressbar);
        progressText = findViewById(R.id.dialog_circle_progressbar_text);
        progressBar.setProgress(0);
    }

    public void showWithMessage(String msg) {
        progressText.setText(msg);
        show();
    }

    public void updateProgress(int progress) {
        // Values not above the current progress are ignored; for example, at 40 an update of 30 is
        // dropped. As a result, 100 triggers the relabel only once per show.
        if (progress > progressBar.getProgress()) {
            progressBar.setProgress(progress);
            if (progress == 100) {
                // Posting defers the label change to the view's message queue instead of running
                // it inline.
                progressText.post(new PublishTextRunnable(this));
            }
        }
    }
}
