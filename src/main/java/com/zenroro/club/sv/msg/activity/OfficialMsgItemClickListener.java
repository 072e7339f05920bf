/*
 * Routes a tap on an official message to DeepLinkRouter, which handles that message's action.
 */
package com.zenroro.club.sv.msg.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;

import java.lang.ref.WeakReference;

class OfficialMsgItemClickListener implements AdapterView.OnItemClickListener {
    final OfficialMsgActivity activity;

    OfficialMsgItemClickListener(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The router receives only a weak reference to the activity and the tapped MsgSystem item,
        // so it does not hold the activity strongly.
        DeepLinkRouter.handleSystemMessage(new WeakReference<Context>(this.activity), (MsgSystemOfficiResponse.MsgSystem) parent.getAdapter().getItem(position));
    }
}
