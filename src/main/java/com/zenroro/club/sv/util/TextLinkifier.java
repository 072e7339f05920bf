/*
 * Returns a SpannableStringBuilder over the text, marking URL matches with UrlClickSpan and
 * mobile-number matches with PhoneDialListener, which dials when tapped.
 */
package com.zenroro.club.sv.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkifier {

    public static SpannableStringBuilder linkify(String text) {
        SpannableStringBuilder spannable = null;
        // Null or empty text yields an empty builder, so the result is never null.
        if (!TextUtils.isEmpty(text)) {
            spannable = new SpannableStringBuilder(text);
            try {
                // Matches an http, https, ftp or svn scheme, then alphanumeric runs each followed
                // by one of "/", "?" or ".", then optional key=value pairs joined by "&".
                Pattern pattern = Pattern.compile("(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*");
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    String url = matcher.group();
                    if (!TextUtils.isEmpty(url)) {
                        UrlClickSpan colorClickableSpan = new UrlClickSpan(url);
                        spannable.setSpan(colorClickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Matches eleven digits that start with 1 and have 3, 4, 5, 7 or 8 as the second
                // digit. The pattern is unanchored, so it also matches inside longer digit runs or
                // inside an already marked URL.
                pattern = Pattern.compile("[1][34578][0-9]{9}");
                matcher = pattern.matcher(text);
                while (matcher.find()) {
                    String phone = matcher.group();
                    if (!TextUtils.isEmpty(phone)) {
                        PhoneDialListener dialListener = new PhoneDialListener(phone);
                        spannable.setSpan(dialListener, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            } catch (Exception e) {
                // Spans set before the exception are kept, and the builder is still returned.
                e.printStackTrace();
            }
        } else {
            spannable = new SpannableStringBuilder();
        }
        return spannable;
    }
}
