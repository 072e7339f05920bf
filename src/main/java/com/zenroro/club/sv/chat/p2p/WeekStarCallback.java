/*
 * Handles the IMEventResponse for the chat screen. On result 1, it hands the event, when present,
 * to showEventLayout and the week star, when present, to showWeekStarInfo. Other results toast the
 * server message, and network failures toast a generic error.
 */
package com.zenroro.club.sv.chat.p2p;

import com.zenroro.club.sv.bean.WeekStar;
import com.zenroro.club.sv.bean.http.IMEventResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class WeekStarCallback extends BaseJsonResponseHandler {
    final P2PMessageFragment host;
    WeekStarCallback(P2PMessageFragment host, Class handlerClass) {
        super(handlerClass);
        this.host = host;
    }
    @Override
    public void onFailure(Throwable exception) {
        // The failure toast is skipped once the fragment is detached, since getActivity() is then
        // null.
        if (host.getActivity() == null) {
            return;
        }
        CommonUtils.showToast(host.getActivity(), host.getActivity().getString(R.string.fail_to_net));
    }
    @Override
    public void onSuccess(HttpBaseResponse object) {
        if (object.getResult() == 1) {
            IMEventResponse response = (IMEventResponse) object;
            // The event and the week star are checked separately, so either can be shown without
            // the other.
            if (response.getData() != null) {
                if (response.getData().getEvent() != null) {
                    host.showEventLayout(response.getData().getEvent());
                }
                WeekStar weekStar = response.getData().getWeekstar();
                if (weekStar != null) {
                    // Before display, the week star's tuid is overwritten with the current user's
                    // sex value as a string; for example, sex 1 becomes "1".
                    weekStar.setTuid(SessionState.getInstance().getSex() + "");
                    host.showWeekStarInfo(weekStar);
                }
            }
        } else {
            CommonUtils.showToast(host.getActivity(), object.getMsg());
        }
    }
}
