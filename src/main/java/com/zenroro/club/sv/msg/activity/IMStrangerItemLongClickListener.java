/*
 * Handles long presses on the stranger contact list by opening the activity's long-click menu for
 * the pressed contact.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;
import android.widget.AdapterView;

import com.netease.nimlib.sdk.msg.model.RecentContact;

// 长按列表头部视图时不响应
class IMStrangerItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final IMStrangerActivity activity;
    IMStrangerItemLongClickListener(IMStrangerActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if(position < this.activity.listView.getHeaderViewsCount()){
            return false;
        }
        // The raw position is used because the parent's adapter counts header rows too; returning
        // true consumes the press.
        this.activity.showLongClickMenu((RecentContact) parent.getAdapter().getItem(position));
        return true;
    }
}
