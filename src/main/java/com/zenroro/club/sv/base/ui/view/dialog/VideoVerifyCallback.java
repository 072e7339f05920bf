/*
 * Handles the video-verify state response for VideoAuthDialog. It receives the three panels, the
 * caller's message and the context at construction. On success it makes exactly one panel visible
 * and wires that panel's buttons. A failure, or any response without result 1 and data, simply
 * dismisses the dialog.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.bean.VideoVerifyStateResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.JsonBeanResponseHandler;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.zy.tianwo.chat.R;

class VideoVerifyCallback extends JsonBeanResponseHandler {

    final VideoAuthDialog dialog;

    final View content1;

    final View content2;

    final View content3;

    final TextView content3Tv;

    final String message;

    final Context context;

    VideoVerifyCallback(VideoAuthDialog dialog, Class tClass, View content1, View content2, View content3, TextView content3Tv, String message, Context context) {
        super(tClass);
        this.dialog = dialog;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.content3Tv = content3Tv;
        this.message = message;
        this.context = context;
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The cast relies on the VideoVerifyStateResponse class passed to the superclass
        // constructor.
        VideoVerifyStateResponse resp = (VideoVerifyStateResponse) response;
        if (resp.getResult() == 1 && resp.getData() != null) {
            // A nonzero state shows the first panel with the caller's message; state 0 shows the
            // third panel with the server's message.
            if (resp.getData().getState() != 0) {
                content1.setVisibility(View.VISIBLE);
                content2.setVisibility(View.GONE);
                content3.setVisibility(View.GONE);
                // A null message keeps the layout's default text in contentTv.
                if (message != null) {
                    TextView contentTv = dialog.findViewById(R.id.contentTv);
                    contentTv.setText(Html.fromHtml(message));
                }
                dialog.findViewById(R.id.okTv)
                        .setOnClickListener(v -> {
                            dialog.dismiss();
                            // The dialog is dismissed before navigating. The context must be an
                            // Activity, or this cast throws when the button is clicked.
                            HybridRouterModule.startActivity((Activity) context, "videoVetify", null, false);
                        });
                dialog.findViewById(R.id.dismissTv).setOnClickListener(v -> dialog.dismiss());
            } else {
                content1.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
                content3.setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.knowTv2).setOnClickListener(v -> dialog.dismiss());
                // The server's message is parsed as HTML, so its tags become styling.
                content3Tv.setText(Html.fromHtml(resp.getData().getMessage()));
            }
        } else {
            dialog.dismiss();
        }
    }
}
