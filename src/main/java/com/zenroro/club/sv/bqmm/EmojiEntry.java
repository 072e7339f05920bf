package com.zenroro.club.sv.bqmm;

/**
 * One emoji of the app's set: its Unicode code point and the drawable that shows it.
 */
class EmojiEntry {

    private final int resId;

    /** code is the emoji's code point, which EmojiManager keys the entry by. */
    EmojiEntry(int code, int resId) {
        this.resId = resId;
    }

    int getResId() {
        return resId;
    }
}
