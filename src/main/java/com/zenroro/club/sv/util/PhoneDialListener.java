/*
 * Clickable span that, when tapped, opens the dialer prefilled with the stored number through an
 * ACTION_DIAL tel: intent; it does not place the call.
 */
package com.zenroro.club.sv.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenroro.club.sv.text.span.ColorClickableSpan;

final class PhoneDialListener extends ColorClickableSpan {
    final String phoneNumber;

    PhoneDialListener(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
        // FLAG_ACTIVITY_NEW_TASK lets the view's context start the activity even when that context
        // is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
