/*
 * Keeps MyAnswerActivity's newAnswer in step with the edit box, shows the count as length/100, and
 * trims input that goes past 100 characters. onTextChanged records the text, and afterTextChanged
 * then reads it to update the counter and trim.
 */
package com.zenroro.club.sv.my.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MyAnswerTextWatcher implements TextWatcher {
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    final MyAnswerActivity activity;

    MyAnswerTextWatcher(MyAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
        activity.newAnswer = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.answerEditText.getSelectionStart();
        selectionEnd = activity.answerEditText.getSelectionEnd();
        activity.numberView.setText(lastText.length() + "/100");
        if (lastText.length() > 100) {
            // This removes from the character just before the cursor up to the selection end. For
            // example, typing one character at 100 gives a length of 101 with the cursor at 101,
            // and deleting 100..101 brings the length back to 100.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            activity.answerEditText.setText(s);
            activity.answerEditText.setSelection(tempSelection);
        }
    }
}
