/*
 * Keeps the room input field to 30 characters: onTextChanged stores the latest text, and
 * afterTextChanged, when it is too long and the cursor is past the start, shows a toast and trims
 * it.
 */
package com.zenroro.club.sv.room.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class LengthLimitWatcher implements TextWatcher {
    private CharSequence charSequence;

    private int selectionStart;
    private int selectionEnd;

    final RoomInputPopup owner;

    LengthLimitWatcher(RoomInputPopup roomInputPopup) {
        owner = roomInputPopup;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.selectionStart = owner.inputEdit.getSelectionStart();
        this.selectionEnd = owner.inputEdit.getSelectionEnd();
        if (this.charSequence.toString().length() > 30 && selectionStart > 0) {
            CommonUtils.showToast(owner.context, owner.context.getResources().getString(R.string.live_input_tips));
            // Removes the character before the cursor together with any selected range; setText
            // then runs this watcher again on the shorter text.
            editable.delete(selectionStart - 1, selectionEnd);
            owner.inputEdit.setText(editable);
            owner.inputEdit.setSelection(editable.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.charSequence = charSequence;
    }
}
