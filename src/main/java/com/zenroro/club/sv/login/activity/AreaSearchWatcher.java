package com.zenroro.club.sv.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the area code search results by the text typed in the search field.
 */
class AreaSearchWatcher implements TextWatcher {
    final AreaCodeActivity activity;

    AreaSearchWatcher(AreaCodeActivity activity) {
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
        activity.filterSearchResults(s.toString().trim());
    }
}
