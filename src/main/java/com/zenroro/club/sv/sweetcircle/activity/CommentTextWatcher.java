/*
 * Watches the comment text. After each change it refreshes the send button; during each change it
 * passes the whole current text to BQMM, which places its shortcut popup against the send button.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.sdk.BQMM;

class CommentTextWatcher implements TextWatcher {
    final SweetCircleCommentActivity activity;

    CommentTextWatcher(SweetCircleCommentActivity sweetCircleCommentActivity) {
        this.activity = sweetCircleCommentActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.updateSendButton(this.activity.editView);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The popup is placed at x offset 0 and at a y offset of 4dp converted to pixels; it
        // receives the full text, not only the changed range.
        BQMM.getInstance().startShortcutPopupWindowByoffset(charSequence.toString(), activity.sendButton, 0, DensityUtils.dip2px(4.0f));
    }
}
