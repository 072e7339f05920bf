/*
 * Clickable span that opens the web view screen with a fixed title and the data string given at
 * construction.
 */
package com.zenroro.club.sv.text.span;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

public class WebLinkSpan extends ClickableSpan {
    private String hallMasterData;
    /**
     * Held for the span's lifetime and used to start the screen on click.
     */
    private Context context;

    public WebLinkSpan(Context context, String hallMasterData) {
        this.context = context;
        this.hallMasterData = hallMasterData;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        Intent intent = new Intent(context, BannerWebViewActivity.class);
        intent.putExtra("title", "邀请有礼");
        intent.putExtra("hall_master_data", hallMasterData);
        context.startActivity(intent);
    }
}
