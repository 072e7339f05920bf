/*
 * Writes the text's current length into ReportActivity.lengthText after every edit.
 */
package com.zenroro.club.sv.my.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the report reason holds.
 */
class ReportTextWatcher implements TextWatcher {
    final ReportActivity activity;

    ReportTextWatcher(ReportActivity activity) {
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
        // length() counts UTF-16 chars, so an emoji stored as a surrogate pair counts as 2.
        activity.lengthText.setText(String.valueOf(s.length()));
    }
}
