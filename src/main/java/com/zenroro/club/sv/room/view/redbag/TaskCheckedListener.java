/*
 * Records which of the three task radio buttons is checked as a 0-based index in
 * RedBagDialog.selectedTask.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.widget.RadioGroup;

import com.zy.tianwo.chat.R;

class TaskCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final RedBagDialog dialog;

    TaskCheckedListener(RedBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.dialog_red_bag_task1) {
            dialog.selectedTask = 0;
        } else if (checkedId == R.id.dialog_red_bag_task2) {
            dialog.selectedTask = 1;
        } else if (checkedId == R.id.dialog_red_bag_task3) {
            // Any other id leaves selectedTask unchanged.
            dialog.selectedTask = 2;
        }
    }
}
