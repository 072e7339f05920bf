// Stand-in for the BQMM sticker SDK's unicode emoji provider.
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.graphics.drawable.Drawable;

public interface IBQMMUnicodeEmojiProvider {
    Drawable getDrawableFromCodePoint(int codePoint);
}
