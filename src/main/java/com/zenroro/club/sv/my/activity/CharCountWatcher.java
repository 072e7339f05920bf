/*
 * Copies an edit field's text into the activity's introContent on every change and shows an
 * "n/100" counter, deleting input that pushes the text past 100 characters.
 */
package com.zenroro.club.sv.my.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CharCountWatcher implements TextWatcher {
    private int selectionStart;
    private int selectionEnd;
    private CharSequence previousText;
    final IntroduceOneselfActivity activity;

    CharCountWatcher(IntroduceOneselfActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        previousText = s;
        this.activity.introContent = previousText.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = this.activity.editText.getSelectionStart();
        selectionEnd = this.activity.editText.getSelectionEnd();
        // The counter is written before any trimming. When the length exceeds 100, the range from
        // one before the cursor to the selection end is deleted. For example, 101 characters with
        // the cursor at 101 deletes 100–101, leaving 100. setText then replaces the field's
        // content, and the selection is set again.
        this.activity.textNumber.setText(previousText.length() + "/100");
        if (previousText.length() > 100) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            this.activity.editText.setText(s);
            this.activity.editText.setSelection(tempSelection);
        }
    }
}
