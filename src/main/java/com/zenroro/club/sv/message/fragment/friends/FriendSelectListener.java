/*
 * Handles taps on the friend rows for FriendsFragment and answers the adapter's questions about
 * selection state. In multi-select mode a tap toggles the friend in the fragment's selectedFriends
 * map, bounded by maxSelect, then updates the count label and redraws the list; otherwise it opens
 * a one-to-one chat with that friend.
 */
package com.zenroro.club.sv.message.fragment.friends;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.friends.adapter.FriendsAdapter;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.util.CommonUtils;

class FriendSelectListener implements FriendsAdapter.FriendSelectionListener {

    final FriendsFragment fragment;

    FriendSelectListener(FriendsFragment friendsFragment) {
        fragment = friendsFragment;
    }

    @Override
    public void onFriendClicked(Friends friends) {
        // A friend with an empty or null uid is ignored in both modes, since the uid is both the
        // map key and the chat target.
        if(TextUtils.isEmpty(friends.getUid())){
            return;
        }
        if(fragment.selectedFriends != null && isSelectionMode()){
            // 选择模式
            if(friends.getSex() == 2) {
                // In selection mode a friend whose getSex() is 2 is refused with a toast and never
                // added.
                CommonUtils.showToastMessage("不支持给学妹群发消息");
                return;
            }

            if(fragment.selectedFriends.containsKey(friends.getUid())){
                fragment.selectedFriends.remove(friends.getUid());
            }else{
                // Adding stops once the map holds maxSelect entries, e.g. with maxSelect 10 and 10
                // chosen an eleventh tap only shows a toast, while removing still works.
                if(fragment.selectedFriends.size() == fragment.maxSelect){
                    CommonUtils.showToastMessage("单次群发人数最多" + fragment.maxSelect + "人");
                }else{
                    fragment.selectedFriends.put(friends.getUid(), friends);
                }
            }
            // refresh view
            fragment.manyNum.setText("(已选" + fragment.selectedFriends.size() + "人)");
            fragment.adapter.notifyDataSetChanged();
        }else{
            // start single chat page;
            SessionLauncher.startP2PChat(fragment.getActivity(), friends.getUid(), null, friends.getNickname());
        }

    }

    @Override
    public boolean isSelectionMode() {
        return fragment.multiSelect;
    }

    @Override
    public boolean isFriendSelected(String uid) {
        return fragment.selectedFriends != null && fragment.selectedFriends.containsKey(uid);
    }

}
