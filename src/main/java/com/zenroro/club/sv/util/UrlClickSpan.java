/*
 * A clickable span holding one URL. A click starts a view intent for that URL from the clicked
 * view's context.
 */
package com.zenroro.club.sv.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenroro.club.sv.text.span.ColorClickableSpan;

/**
 * A link in text that opens its URL in the browser.
 */
final class UrlClickSpan extends ColorClickableSpan {
    final String url;

    UrlClickSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the activity start even when the view's context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
