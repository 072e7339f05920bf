/*
 * Strips, as the user types, whatever CommonUtils.removeIllegalChars rejects from the new-password
 * field. The text is written back only when something was removed.
 */
package com.zenroro.club.sv.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.sv.util.CommonUtils;

class PasswordTextWatcher implements TextWatcher {
    final ForgetPasswordActivity activity;

    PasswordTextWatcher(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.passwordEdit.getText().toString();
        String input = this.activity.passwordEdit.getText().toString();
        String removeIllegalChars = CommonUtils.removeIllegalChars(input);
        // setText re-enters this watcher, so the equality check keeps the nested call from
        // rewriting a field with nothing left to strip.
        if (!input.equals(removeIllegalChars)) {
            this.activity.passwordEdit.setText(removeIllegalChars);
            // setText puts the cursor back at the start, so it is moved to the end of the cleaned
            // text.
            this.activity.passwordEdit.setSelection(removeIllegalChars.length());
        }
    }
}
