/*
 * Dialog with three content panels used for video verification. When the title equals the
 * acknowledge literal, it shows the second panel locally with the caller's message. Any other
 * title starts a POST with the login parameters and leaves the panel choice to
 * VideoVerifyCallback, which shows the first or third panel or dismisses the dialog. The title is
 * used only for this choice and is never displayed.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.VideoVerifyStateResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class VideoAuthDialog extends Dialog {

    public VideoAuthDialog(Context context, String title, String message) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window == null) {
            // Without a window, both the layout setup and the request are skipped.
            return;
        }
        window.setContentView(R.layout.dialog_video_auth);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) DefaultSizes.defaultMargin;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        View content1 = findViewById(R.id.subContent1);
        View content2 = findViewById(R.id.subContent2);
        View content3 = findViewById(R.id.subContent3);
        TextView content3Tv = findViewById(R.id.content3Tv);

        // Putting the constant first means a null title goes to the request branch instead of
        // throwing.
        if ("知道了".equals(title)) {
            content1.setVisibility(View.GONE);
            content3.setVisibility(View.GONE);
            content2.setVisibility(View.VISIBLE);
            findViewById(R.id.knowTv).setOnClickListener(v -> dismiss());
            if (message != null) {
                TextView msgTv = findViewById(R.id.msgTv);
                msgTv.setText(message);
            }
        } else {
            // The callback receives the views and the message so it can pick a panel once the
            // response arrives.
            HashMap<String, String> params1 = CommonUtils.getLoginParams();
            String url = DomainConfig.buildUrl("/live/approve/get_video_verify");
            HttpClientManager.postWithBuvid(
                    url,
                    new RequestParams(params1),
                    new VideoVerifyCallback(
                            this,
                            VideoVerifyStateResponse.class,
                            content1,
                            content2,
                            content3,
                            content3Tv,
                            message,
                            context
                    )
            );
        }
    }

    @Override
    public void show() {
        // These flags are set on every show, so the dialog closes only through its own buttons or
        // a failed request.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.show();
    }
}
