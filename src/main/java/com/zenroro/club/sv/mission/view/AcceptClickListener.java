/*
 * Handles a tap on the accept button of an incoming mission: posts an apply response for the
 * stored mission user, then resets the card right away.
 */
package com.zenroro.club.sv.mission.view;

import android.view.View;

import com.zenroro.club.sv.bean.http.MissionGetResponse;

class AcceptClickListener implements View.OnClickListener {

    final MissionIncomingView view;
    final MissionGetResponse.MissionUserInfo info;

    AcceptClickListener(MissionIncomingView view, MissionGetResponse.MissionUserInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        view.sendResponse(true, info, 0);
        view.reset();
    }
}
