/*
 * An input filter for the room input popup that returns null, which keeps every edit as typed.
 */
package com.zenroro.club.sv.room.view;

import android.text.InputFilter;
import android.text.Spanned;

class NoOpInputFilter implements InputFilter {
    final RoomInputPopup owner;

    NoOpInputFilter(RoomInputPopup roomInputPopup) {
        owner = roomInputPopup;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }
}
