/*
 * Removes the characters that CommonUtils.removeIllegalChars rejects from the confirm-password
 * field of the password update screen after every edit.
 */
package com.zenroro.club.sv.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.sv.util.CommonUtils;

class ConfirmPasswordTextWatcher2 implements TextWatcher {

	final UpdatePasswordActivity activity;

	ConfirmPasswordTextWatcher2(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		UpdatePasswordActivity target = this.activity;
		target.confirmPasswordInput.getText().toString();
		String text = this.activity.confirmPasswordInput.getText().toString();
		String filtered = CommonUtils.removeIllegalChars(text);
		// The field is rewritten only when filtering changed something. setText fires this watcher
		// again, but on that pass the text is already clean, so this check ends the loop.
		if (!text.equals(filtered)) {
			this.activity.confirmPasswordInput.setText(filtered);
			// setText replaces all content, so the cursor is placed after the last kept character.
			this.activity.confirmPasswordInput.setSelection(filtered.length());
		}

	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
}
