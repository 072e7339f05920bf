/*
 * Click handler bound to one item that toggles that item in the adapter's selectedItems collection
 * and then redraws the list.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class SelectItemClickListener implements View.OnClickListener {

    final String item;
    final JudgeDialog.JudgeAdapter adapter;

    SelectItemClickListener(JudgeDialog.JudgeAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Each click flips membership, so a second click on the same item removes it again. The
        // full notifyDataSetChanged redraw lets the rows reflect the new selection.
        if (adapter.selectedItems.contains(item)) {
            adapter.selectedItems.remove(item);
            adapter.notifyDataSetChanged();
        } else {
            adapter.selectedItems.add(item);
            adapter.notifyDataSetChanged();
        }
    }
}
