/*
 * Removes the characters that CommonUtils.removeIllegalChars rejects from the new-password field
 * of the update screen after each change.
 */
package com.zenroro.club.sv.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.sv.util.CommonUtils;

class NewPasswordTextWatcher implements TextWatcher {

	final UpdatePasswordActivity activity;

	NewPasswordTextWatcher(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		UpdatePasswordActivity target = this.activity;
		target.newPasswordInput.getText().toString();
		String text = this.activity.newPasswordInput.getText().toString();
		String filtered = CommonUtils.removeIllegalChars(text);
		// The field is replaced only when filtering changed the text. The re-entrant call caused
		// by setText finds them equal, so it does not recurse again.
		if (!text.equals(filtered)) {
			this.activity.newPasswordInput.setText(filtered);
			// The cursor is moved to the end of the kept text.
			this.activity.newPasswordInput.setSelection(filtered.length());
		}

	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
}
