/*
 * Removes the characters that CommonUtils.removeIllegalChars rejects from the first password field
 * of the set password screen as the user types.
 */
package com.zenroro.club.sv.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.sv.util.CommonUtils;

class FirstPasswordTextWatcher implements TextWatcher {

	final SetPasswordActivity activity;

	FirstPasswordTextWatcher(SetPasswordActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		SetPasswordActivity target = this.activity;
		target.passwordEdit.getText().toString();
		String text = this.activity.passwordEdit.getText().toString();
		String filtered = CommonUtils.removeIllegalChars(text);
		// The field is rewritten only when filtering removed something. The nested onTextChanged
		// fired by setText then sees equal strings and stops.
		if (!text.equals(filtered)) {
			this.activity.passwordEdit.setText(filtered);
			// The cursor goes to the end of the filtered text after the replacement.
			this.activity.passwordEdit.setSelection(filtered.length());
		}

	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
}
