/*
 * Copies the match-friends response into four preference stores on MessageFragment, then asks the
 * fragment to load messages. The stores hold matched uids keyed by an md5, uids without push,
 * remark names and the up list. Each store is cleared before it is refilled, so a list in the
 * response replaces the old entries, while a null list keeps them. A failure requests messages
 * only while emptyHintEnabled is false.
 */
package com.zenroro.club.sv.message;

import com.zenroro.club.sv.bean.http.MyMatchFriendsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.util.List;

class MatchFriendsCallback extends BaseJsonResponseHandler {
    final MessageFragment host;

    MatchFriendsCallback(MessageFragment messageFragment, Class cls) {
        super(cls);
        host = messageFragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // emptyHintEnabled turns true in RecentContactsCallback after a successful contact load;
        // until then a failure still requests messages.
        if (!host.emptyHintEnabled) {
            host.requestMessages(false);
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // A null body or a result other than 1 requests messages as a failure does; null data
        // requests none.
        if (httpBaseResponse == null || httpBaseResponse.getResult() != 1) {
            onFailure(null);
        } else {
            MyMatchFriendsResponse myMatchFriendsResponse = (MyMatchFriendsResponse) httpBaseResponse;
            if (myMatchFriendsResponse.getData() != null) {

                // The matched set is rewritten when the stored md5 differs from the response's, or
                // before contacts have loaded. Example: stored "a1", response "a1" and
                // emptyHintEnabled true skip the rewrite and keep the cached uids.
                if (!((String) host.matchUidsPrefs.get("match_uids_md5", "")).equals(myMatchFriendsResponse.getData().getMd5()) || !host.emptyHintEnabled) {
                    host.matchUidsPrefs.clear();
                    host.matchUidsPrefs.put("match_uids_md5", myMatchFriendsResponse.getData().getMd5());
                    for (int uid : myMatchFriendsResponse.getData().getList()) {
                        // Each uid is stored as both key and value in string form, so a membership
                        // check looks up the uid text.
                        host.matchUidsPrefs.put("" + uid, "" + uid);
                    }
                }

                int[] nopush = myMatchFriendsResponse.getData().getNopush();
                if (nopush != null) {
                    host.noPushUidsPrefs.clear();
                    for (int uid : nopush) {
                        host.noPushUidsPrefs.put("" + uid, "" + uid);
                    }
                }

                List<MyMatchFriendsResponse.RemarkNameBean> remarkname = myMatchFriendsResponse.getData().getRemarkname();
                if (remarkname != null) {
                    host.remarkNamePrefs.clear();
                    for (MyMatchFriendsResponse.RemarkNameBean next : remarkname) {
                        host.remarkNamePrefs.put(next.getUid(), next.getName());
                    }
                }
                int[] up = myMatchFriendsResponse.getData().getUp();
                if (up != null) {
                    host.upPrefs.clear();
                    for (int uid : up) {
                        host.upPrefs.put("" + uid, "" + uid);
                    }
                }

                host.requestMessages(false);
            }
        }
    }
}
