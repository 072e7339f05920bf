/*
 * Joins rich text pieces into one SpannableStringBuilder, and colors each piece with its own color
 * string.
 */
package com.zenroro.club.sv.room.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;

public class RichTextParse {

	/**
	 * Returns null for a null or empty list. If every piece has empty content, it returns an empty
	 * builder instead.
	 */
	public static SpannableStringBuilder parse(Context context, List<RichMessage> list) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		SpannableStringBuilder sb = new SpannableStringBuilder();
		for (RichMessage message : list) {
			String content = message.getContent();
			if (TextUtils.isEmpty(content)) {
				continue;
			}
			// Start is taken before appending, so the span covers only this piece: after "Hi " (3
			// chars), "Bob" spans 3 to 6.
			int start = sb.length();
			sb.append(content);
			if (!TextUtils.isEmpty(message.getColor())) {
				// A color that Color.parseColor rejects leaves the piece's text in place, just
				// uncolored.
				try {
					sb.setSpan(new ForegroundColorSpan(Color.parseColor(message.getColor())), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (IllegalArgumentException ignored) {
				}
			}
		}
		return sb;
	}
}
