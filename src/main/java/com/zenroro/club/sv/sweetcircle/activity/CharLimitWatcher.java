package com.zenroro.club.sv.sweetcircle.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the post text within MAX_LENGTH characters by dropping what goes past the limit.
 */
class CharLimitWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 500;
    final SweetCirclePublicActivity activity;

    CharLimitWatcher(SweetCirclePublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            // Deleting re-enters this watcher once with a text at the limit.
            s.delete(MAX_LENGTH, s.length());
            activity.contentEdit.setSelection(s.length());
        }
    }
}
