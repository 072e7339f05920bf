package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.bqmm.EmojiManager;

/**
 * Shows chat text with its emoji characters drawn as the app's emoji pictures (the EmojiManager
 * set) at the text's size, and its web links clickable.
 */
public class MoonUtil {

    private static boolean emojiLoaded;

    /** Sets value on textView with emoji pictures one text size high. */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        identify(context, textView, value, align, 1.0f);
    }

    /** As identifyFaceExpression; the pictures are (1 + scale) text sizes high. */
    public static void identifyFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        identify(context, textView, value, align, 1.0f + scale);
    }

    private static void identify(Context context, View view, String value, int align, float scale) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (value == null) {
            textView.setText("");
            return;
        }
        synchronized (MoonUtil.class) {
            if (!emojiLoaded && context != null) {
                EmojiManager.init(context);
                emojiLoaded = true;
            }
        }
        int size = (int) (textView.getTextSize() * scale);
        SpannableString text = new SpannableString(value);
        if (emojiLoaded) {
            for (int i = 0; i < value.length(); ) {
                int codePoint = value.codePointAt(i);
                int length = Character.charCount(codePoint);
                Drawable drawable = codePoint > 0x7f ? EmojiManager.EmojiSpan.getEmojiDrawable(codePoint) : null;
                if (drawable != null) {
                    drawable = drawable.mutate();
                    drawable.setBounds(0, 0, size, size);
                    text.setSpan(new ImageSpan(drawable, align), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i += length;
            }
        }
        Linkify.addLinks(text, Linkify.WEB_URLS);
        textView.setText(text);
    }
}
