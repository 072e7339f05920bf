/*
 * Supplies the emoji keyboard with a drawable for each Unicode code point by passing every lookup
 * to EmojiManager.EmojiSpan.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.graphics.drawable.Drawable;

import com.zenroro.club.sv.bqmm.EmojiManager;
import com.ixdetec.bqmmsdk.ui.keyboard.IBQMMUnicodeEmojiProvider;

class CommentEmojiProvider implements IBQMMUnicodeEmojiProvider {
    final SweetCircleCommentActivity activity;

    CommentEmojiProvider(SweetCircleCommentActivity sweetCircleCommentActivity) {
        this.activity = sweetCircleCommentActivity;
    }

    @Override
    public Drawable getDrawableFromCodePoint(int i) {
        // The code point is passed through unchanged, and whatever comes back, including null,
        // goes straight to the keyboard.
        return EmojiManager.EmojiSpan.getEmojiDrawable(i);
    }
}
