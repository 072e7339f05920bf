/*
 * Builds its content in code: a white rounded card with a title, a 200dp square image and, when
 * the share has a non-empty url, that url as selectable text. The constructor only lays this out.
 * The QR picture appears once setQrCodeUrl hands its url to Glide, which loads it into the image.
 */
package com.zenroro.club.sv.my.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.club.sv.bean.http.InvitationShareResponse;
import com.zy.tianwo.chat.R;

/**
 * Shows the user's invitation QR code (loaded from its url) with the invitation link under it; a
 * tap closes it.
 */
public class ShareQrDialog extends Dialog {

    private final ImageView qrImage;

    public ShareQrDialog(Context context, InvitationShareResponse.InvitationShare share) {
        super(context, R.style.msDialogTheme);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3 the 20dp padding is 60 px, and the image's top margin is half of it.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(10 * density);
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("扫码加入");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(0xFF333333);
        root.addView(title);

        qrImage = new ImageView(context);
        int size = (int) (200 * density);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
        imageParams.topMargin = pad / 2;
        root.addView(qrImage, imageParams);

        // A null share or an empty url leaves out the link line entirely.
        if (share != null && !TextUtils.isEmpty(share.getShareUrl())) {
            TextView link = new TextView(context);
            link.setText(share.getShareUrl());
            link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            link.setTextColor(0xFF999999);
            // Selectable so the link can be copied.
            link.setTextIsSelectable(true);
            root.addView(link);
        }
        // Only taps on the card close the dialog through this listener.
        root.setOnClickListener(v -> dismiss());
        setContentView(root);
    }

    public void setQrCodeUrl(String url) {
        // Glide loads the picture asynchronously, so the image stays empty until the load
        // finishes.
        Glide.with(getContext()).load(url).into(qrImage);
    }
}
