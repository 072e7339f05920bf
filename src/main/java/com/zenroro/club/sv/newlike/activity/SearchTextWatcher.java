/*
 * Watches the search box, and when the text left after an edit is empty, hides the owning
 * SearchUserActivity's emptyLayout, resultList and resultView. Those three fields must be set
 * before the first edit.
 */
package com.zenroro.club.sv.newlike.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Clearing the search box clears the last search: its results and its empty notice are hidden.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchUserActivity activity;

    SearchTextWatcher(SearchUserActivity activity) {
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
        // Only the final text counts. Non-empty text leaves visibility as it is, and an empty box
        // (length 0) hides all three views.
        if (TextUtils.isEmpty(s.toString())) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.GONE);
            activity.resultView.setVisibility(View.GONE);
        }
    }
}
