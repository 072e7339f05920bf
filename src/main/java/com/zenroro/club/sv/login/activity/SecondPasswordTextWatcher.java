/*
 * Removes the characters that CommonUtils.removeIllegalChars rejects from the repeat-password
 * field of the set password screen as the user types.
 */
package com.zenroro.club.sv.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.sv.util.CommonUtils;

class SecondPasswordTextWatcher implements TextWatcher {

	final SetPasswordActivity activity;

	SecondPasswordTextWatcher(SetPasswordActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		SetPasswordActivity target = this.activity;
		target.passwordAgainEdit.getText().toString();
		String text = this.activity.passwordAgainEdit.getText().toString();
		String filtered = CommonUtils.removeIllegalChars(text);
		// The field is rewritten only when something was removed. This stops the loop when setText
		// triggers the watcher again.
		if (!text.equals(filtered)) {
			this.activity.passwordAgainEdit.setText(filtered);
			// The cursor is placed after the last kept character.
			this.activity.passwordAgainEdit.setSelection(filtered.length());
		}

	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
}
