// Stand-in for the BQMM sticker SDK: there is no sticker store, so no shortcut popup ever has a sticker to offer.
package com.ixdetec.bqmmsdk.sdk;

import android.view.View;

import com.ixdetec.bqmmsdk.ui.keyboard.IBQMMUnicodeEmojiProvider;

public class BQMM {

    private static final BQMM INSTANCE = new BQMM();
    private IBQMMUnicodeEmojiProvider unicodeEmojiProvider;

    public static BQMM getInstance() {
        return INSTANCE;
    }

    public void setUnicodeEmojiProvider(IBQMMUnicodeEmojiProvider provider) {
        this.unicodeEmojiProvider = provider;
    }

    public IBQMMUnicodeEmojiProvider getUnicodeEmojiProvider() {
        return unicodeEmojiProvider;
    }

    /** Would pop up stickers matching the typed text above the anchor; the store has none. */
    public void startShortcutPopupWindowByoffset(String text, View anchor, int xOffset, int yOffset) {
    }
}
