/*
 * Opens a one-to-one chat with the tapped matched friend, using that friend's uid and nickname.
 */
package com.zenroro.club.sv.msg.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.sv.bean.http.recharge.FriendMatchResponse;
import com.zenroro.club.sv.message.session.SessionLauncher;

class MatchFriendItemClickListener implements AdapterView.OnItemClickListener{

    final MatchFriendsListActivity activity;
    MatchFriendItemClickListener(MatchFriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A row whose uid is empty or null does nothing; the same adapter item is fetched again
        // below for the uid and nickname.
        if(TextUtils.isEmpty(((FriendMatchResponse.myFriends) parent.getAdapter().getItem(position)).getUid())){
            return ;
        }else {
            // The third argument is null; the nickname is passed on to the chat launcher.
            SessionLauncher.startP2PChat(activity, ((FriendMatchResponse.myFriends) parent.getAdapter().getItem(position)).getUid(), null, ((FriendMatchResponse.myFriends) parent.getAdapter().getItem(position)).getNickname());
        }
    }
}
