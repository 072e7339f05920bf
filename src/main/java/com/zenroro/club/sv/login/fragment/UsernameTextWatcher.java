package com.zenroro.club.sv.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.sv.util.CommonUtils;

/**
 * Strips characters rejected by CommonUtils.removeIllegalChars from the phone number field of
 * PhoneLoginFragment as the user types, like the password watchers of login.activity.
 */
class UsernameTextWatcher implements TextWatcher {
    final PhoneLoginFragment fragment;

    UsernameTextWatcher(PhoneLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String filtered = CommonUtils.removeIllegalChars(text);
        // The replace calls this watcher again; that pass finds nothing to strip.
        if (!text.equals(filtered)) {
            s.replace(0, s.length(), filtered);
        }
    }
}
