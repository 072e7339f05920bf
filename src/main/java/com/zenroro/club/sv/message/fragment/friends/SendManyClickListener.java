/*
 * Handles the send-many button: it refuses with a toast when nothing is selected, and otherwise
 * copies the selected friends into a list and opens the send-many screen.
 */
package com.zenroro.club.sv.message.fragment.friends;

import android.view.View;

import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class SendManyClickListener implements View.OnClickListener {

    final FriendsFragment fragment;

    SendManyClickListener(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.selectedFriends == null || fragment.selectedFriends.size() == 0){
            CommonUtils.showToastMessage("请至少选择1位密友");
            return;
        }
        List<Friends> cusData = new ArrayList<>();
        // The list follows the map's iteration order, which for a HashMap is not the order in
        // which the friends were tapped.
        for(String str: fragment.selectedFriends.keySet()){
            cusData.add(fragment.selectedFriends.get(str));
        }
        SessionLauncher.startSendMany(fragment.getActivity(), cusData);
    }

}
