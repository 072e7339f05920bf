/*
 * Handles the hang-up tap: sends a deny response with self set to 1, unlike the 0 that
 * dismissIncoming sends, then resets the incoming card.
 */
package com.zenroro.club.sv.mission.view;

import android.view.View;

import com.zenroro.club.sv.bean.http.MissionGetResponse;

class DenyClickListener implements View.OnClickListener {

    final MissionIncomingView view;
    final MissionGetResponse.MissionUserInfo info;

    DenyClickListener(MissionIncomingView view, MissionGetResponse.MissionUserInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        view.sendResponse(false, info, 1);
        view.reset();
    }
}
