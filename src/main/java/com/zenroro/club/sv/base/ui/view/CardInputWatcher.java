/*
 * Regroups the text of a CardInputEditText into blocks of four characters separated by spaces as
 * the user types, then places the cursor. Only onTextChanged does work. It detaches the field's
 * textWatcher before setText and reattaches it afterwards, so the rewrite does not call back into
 * this code.
 */
package com.zenroro.club.sv.base.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

class CardInputWatcher implements TextWatcher {

    final CardInputEditText editText;


    CardInputWatcher(CardInputEditText editText) {
        this.editText = editText;
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s == null) {
            return;
        }

        // True when the edit ended before the end of the text, e.g. length 10, start 3, count 1
        // gives 4 < 10, a change in the middle.
        boolean addCount = (start + count < s.length());
        // For edits at the end, regroup only when the length is a positive multiple of 5: typing a
        // fifth digit gives "12345", regrouped to "1234 5", and deleting to "1234 " gives "1234".
        boolean deleteCount = !addCount && s.length() > 0 && s.length() % 5 == 0;
        if(addCount || deleteCount) {

            // regroup the digits in blocks of four separated by spaces
            String digits = s.toString().replace(" ", "");
            StringBuilder formatted = new StringBuilder();
            int groupSize = 4;

            // Only spaces were removed, so every other character is grouped too; the last block
            // may be short, e.g. ten characters give "1234 5678 90".
            for(int index = 0; index < digits.length(); index += groupSize) {
                if(index > 0) {
                    formatted.append(" ");
                }

                if(index + groupSize <= digits.length()) {
                    formatted.append(digits.substring(index, index + groupSize));
                } else {
                    formatted.append(digits.substring(index));
                }
            }
            // Without detaching, setText would fire this callback again and regroup recursively.
            editText.removeTextChangedListener(editText.textWatcher);
            editText.setText(formatted);
            // Cursor arithmetic applies only to a one-character edit in the middle; bulk pastes
            // and edits at the end put the cursor at the end.
            if(addCount && count <= 1) {
                if(addCount) {
                    // count 0 is a removal: the cursor goes to start - before + 1, e.g. start 6
                    // and before 1 give 6; it drops back one when that value is a multiple of 5,
                    // and it is clamped to 0 and to the text length.
                    if(count == 0) {
                        if((start - before + 1) % 5 == 0) {
                            if(start - before <= 0) {
                                editText.setSelection(0);
                            } else {
                                editText.setSelection(start - before);
                            }
                        } else if(start - before + 1 > formatted.length()) {
                            editText.setSelection(formatted.length());
                        } else {
                            editText.setSelection(start - before + 1);
                        }
                    } else if((start - before + count) % 5 == 0) {
                        if(start + count - before + 1 >= formatted.length()) {
                            editText.setSelection(formatted.length());
                        } else {
                            editText.setSelection(start + count - before + 1);
                        }
                    } else {
                        editText.setSelection(start - before + count);
                    }
                }
            } else {
                editText.setSelection(formatted.length());
            }

            // Reattached after setSelection so the cursor moves do not trigger regrouping either.
            editText.addTextChangedListener(editText.textWatcher);
        }
    }
}
