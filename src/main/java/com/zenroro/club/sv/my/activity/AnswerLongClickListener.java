/*
 * Long-pressing an answer row builds a fresh confirmation dialog and stores it on the activity. OK
 * is wired to DeleteAnswerClickListener with the pressed position, and Cancel to
 * CancelDialogClickListener; both reach the activity through this listener.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zy.tianwo.chat.R;

class AnswerLongClickListener implements AdapterView.OnItemLongClickListener { //长按弹出删除问题确认框

    final EditUserAlbumActivity activity;

    AnswerLongClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.confirmDialog = new CustomAlertDialog(activity);
        activity.confirmDialog.setCanceledOnTouchOutside(false);
        activity.confirmDialog.addTextContent("是否删除当前问题");
        activity.confirmDialog.setPositiveButton(activity.getResources().getString(R.string.btn_ok), new DeleteAnswerClickListener(this, position));
        activity.confirmDialog.setNegativeButton(activity.getResources().getString(R.string.btn_cancel), new CancelDialogClickListener(this));
        activity.confirmDialog.show();
        // Returning true consumes the long press, so the row's ordinary click does not also fire.
        return true;
    }
}
