/*
 * TextWatcher for ConverseBeanDialog that, after each edit, stores the text in the dialog and
 * shows how much the typed count converts to at the dialog's rate.
 */
package com.zenroro.club.sv.dialog2;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import java.util.Locale;

class ConverseBeanTextWatcher implements TextWatcher {
    final ConverseBeanDialog dialog;

    ConverseBeanTextWatcher(ConverseBeanDialog converseBeanDialog) {
        this.dialog = converseBeanDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        dialog.inputText = editable.toString();
        // Empty input hides the hint and resets it to zero, so no earlier amount lingers.
        if (dialog.inputText.length() <= 0) {
            dialog.enableConverseView.setVisibility(View.INVISIBLE);
            dialog.enableConverseView.setText(Html.fromHtml("可兑换0能量"));
        } else {
            dialog.enableConverseView.setVisibility(View.VISIBLE);
            // Integer.valueOf throws NumberFormatException for text that is not a whole number or
            // that exceeds the int range.
            int count = Integer.valueOf(dialog.inputText);
            String can = String.format(Locale.US, "%f", count * dialog.rate);
            // Cutting at the decimal point truncates toward zero: count 25 at rate 1.5 formats as
            // 37.500000 and shows 37. Locale.US keeps the separator a period.
            can = can.substring(0, can.indexOf("."));
            dialog.enableConverseView.setText(Html.fromHtml("可兑换" + can + "能量"));
        }
    }
}
