// Stand-in for the NetEase NIM SDK's message observers: registers them with the in-process store.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Puts each observer on the in-process event lists, so it hears only what the local services emit
 * and nothing pushed from a server, unlike the NIM SDK.
 */
class LocalMsgServiceObserve implements MsgServiceObserve {
    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        LocalIm.observe(LocalIm.RECEIVE, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        LocalIm.observe(LocalIm.MSG_STATUS, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        LocalIm.observe(LocalIm.RECENT, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        LocalIm.observe(LocalIm.RECENT_DELETED, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        LocalIm.observe(LocalIm.CUSTOM_NOTIFICATION, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        LocalIm.observe(LocalIm.RECEIPT, observer, register);
    }
}
