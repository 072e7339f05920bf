/*
 * Handles taps on the right-hand menu of the search result row, starting a one-to-one chat with
 * the found user when they are not live and asking the adapter for their chat room when they are.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.text.TextUtils;
import android.view.View;

import com.zenroro.club.sv.message.session.SessionLauncher;

class SearchLiveClickListener implements View.OnClickListener
{
    final SearchResultAdapter holder;

    SearchLiveClickListener(SearchResultAdapter holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        if (holder.search.getIsLive() == 0)
        {
            if (TextUtils.isEmpty(String.valueOf(holder.search.getUid())))
            {
                return;
            }

            SessionLauncher.startP2PChat(holder.activity, String.valueOf(holder.search.getUid()),null,holder.search.getNickname());
        }
        else
        {
            if (TextUtils.isEmpty(String.valueOf(holder.search.getUid())))
            {
                return;
            }

            // The room lookup reply reaches SearchRoomInfoCallback, which opens the player.
            holder.requestRoomInfo(String.valueOf(holder.search.getUid()));
        }
    }
}
