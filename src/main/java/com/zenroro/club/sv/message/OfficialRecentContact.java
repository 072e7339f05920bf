/*
 * Presents one fixed entry in the recent list, built from MessageFragment's stranger fields. Its
 * id is a constant, its sender names depend on the session score, and its unread count and last
 * message read strangerUnread and latestStranger. The fragment has to keep those fields current
 * for this entry to change.
 */
package com.zenroro.club.sv.message;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.zenroro.club.sv.session.SessionState;

class OfficialRecentContact extends BaseRecentContact {
    final MessageFragment host;

    OfficialRecentContact(MessageFragment messageFragment) {
        host = messageFragment;
    }

    @Override
    public String getFromAccount() {
      // A score of 1 picks the first label and any other score the second; getFromNick makes the
      // same choice.
      if (SessionState.getInstance().getScore()==1){
        return "陌生学妹";
      }else{
        return "陌生学长";

      }
    }

    @Override
    public String getFromNick() {
        if (SessionState.getInstance().getScore()==1){
            return "陌生学妹";
        }else{
            return "陌生学长";

        }
    }

    @Override
    public String getContactId() {
        return "123460";
    }

    @Override
    public int getUnreadCount() {
        return host.strangerUnread;
    }

    @Override
    public String getContent() {
        // While latestStranger is null, each message getter returns null or 0.
        return host.latestStranger == null ? null : host.latestStranger.getContent();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return host.latestStranger == null ? null : host.latestStranger.getMsgType();
    }

    @Override
    public long getTime() {
        return host.latestStranger == null ? 0 : host.latestStranger.getTime();
    }
}
