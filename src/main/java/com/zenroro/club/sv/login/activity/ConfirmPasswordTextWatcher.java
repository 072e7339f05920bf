/*
 * Strips, as the user types, whatever CommonUtils.removeIllegalChars rejects from the
 * confirm-password field. The field is rewritten only when something was actually removed.
 */
package com.zenroro.club.sv.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.sv.util.CommonUtils;

class ConfirmPasswordTextWatcher implements TextWatcher {
    final ForgetPasswordActivity activity;

    ConfirmPasswordTextWatcher(ForgetPasswordActivity forgetPasswordActivity) {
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
        this.activity.confirmPasswordEdit.getText().toString();
        String input = this.activity.confirmPasswordEdit.getText().toString();
        String removeIllegalChars = CommonUtils.removeIllegalChars(input);
        // setText fires this watcher again, so this equality check keeps the nested call from
        // rewriting a field that has nothing left to strip.
        if (!input.equals(removeIllegalChars)) {
            this.activity.confirmPasswordEdit.setText(removeIllegalChars);
            // setText resets the cursor to the start, so it is moved to the end of the cleaned
            // text and typing carries on where it was.
            this.activity.confirmPasswordEdit.setSelection(removeIllegalChars.length());
        }
    }
}
