/*
 * Loads emoji codes and their drawable resource ids from two parallel resource arrays into a
 * static map and list, and exposes a lookup from code to drawable. init must run before any
 * lookup, since the map and resources stay null until it does.
 */
package com.zenroro.club.sv.bqmm;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.util.Log;

import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiManager {
	private static Map<Integer, EmojiEntry> emojiMap;
	
	private static List<EmojiEntry> emojiList;
	
	private static Resources resources;
	
	private static float density;

	/**
	 * Rebuilds all state on each call; codes and resources are paired by index, so a length
	 * mismatch recycles the typed array and throws.
	 */
	public static void init(Context context) {
		emojiMap = new HashMap<Integer, EmojiEntry>();
		emojiList = new ArrayList<EmojiEntry>();
		resources = context.getResources();

		int[] codeArray = resources.getIntArray(R.array.emoji_code);
		TypedArray emojiArray = resources.obtainTypedArray(R.array.emoji_res);
		if (codeArray.length != emojiArray.length()) {
			emojiArray.recycle();
			throw new RuntimeException("Emoji resource init fail.");
		}
		// The pre-increment form visits indices 0 to length minus 1. A duplicate code keeps only
		// its last entry in the map but every entry in the list.
		for (int i = -1; ++i < codeArray.length;) {
			EmojiEntry emojiEntry = new EmojiEntry(codeArray[i], emojiArray.getResourceId(i, -1));
			emojiMap.put(codeArray[i], emojiEntry);
			emojiList.add(emojiEntry);
		}
		emojiArray.recycle();

		// 设置dpi
		density = context.getResources().getDisplayMetrics().density;
		Log.d("SystemUtils", "density:" + density);
	}
	
	/** Looks up the drawable registered for an emoji code. */
	public static class EmojiSpan extends ReplacementSpan {
		public static Drawable getEmojiDrawable(int emojiCode) {
			// Returns null for any code that init did not load.
			if (emojiMap.containsKey(Integer.valueOf(emojiCode))) {
				return resources.getDrawable(emojiMap.get(Integer.valueOf(emojiCode)).getResId());
			}
			return null;
		}

		@Override
		public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
			return 0;
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		}
	}
}
