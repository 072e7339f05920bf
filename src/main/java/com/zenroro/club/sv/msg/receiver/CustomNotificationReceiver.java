/*
 * Handles custom notification broadcasts. Each broadcast's Context is kept in a field, which
 * RoomNoticeCallback later reads to build its intent and notification, so a room-info response
 * uses the context of the most recent broadcast. After dispatching on the JSON content, every
 * accepted broadcast is logged, whether or not parsing succeeded.
 */
package com.zenroro.club.sv.msg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * Handles custom notifications broadcast by the NIM SDK. A "push" notification that carries a room
 * id leads to a room-info request; a "mission" one goes to the current screen's mission pop-up.
 */
public class CustomNotificationReceiver extends BroadcastReceiver {
    /**
     * Overwritten on every broadcast and read by RoomNoticeCallback when the HTTP response
     * arrives.
     */
    Context context;


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The expected action is derived from the package name, so broadcasts carrying any other
        // action return before the extra is read.
        String action = context.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION";
        if (!action.equals(intent.getAction())) {
            return;
        }
        CustomNotification notification = (CustomNotification) intent
                .getSerializableExtra("com.netease.nim.EXTRA.BROADCAST_MSG");
        try {
            JSONObject dataObject = JSON.parseObject(notification.getContent());
            if (dataObject != null) {
                // The inner catch logs any non-JSON error from the dispatch, such as a failing
                // field conversion. Execution then continues to the final log line.
                try {
                    String type = dataObject.getString("type");
                    // Any type other than "push" or "mission", or an empty room id, ends here
                    // without a request.
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("push")) {
                            String roomid = dataObject.getString("roomid");
                            if (!TextUtils.isEmpty(roomid)) {
                                fetchRoomInfo(roomid);
                            }
                        } else if (type.equals("mission") && ActivityTracker.getCurrentActivity() instanceof BaseActivity) {
                            // A speed-match request: the current screen shows it, or closes it once withdrawn.
                            ((BaseActivity) ActivityTracker.getCurrentActivity()).getOrCancelMissionInfo(dataObject.getIntValue("id"), !dataObject.getBooleanValue("cancel"));
                        }
                    }
                } catch (Exception e) {
                    com.netease.nim.uikit.common.util.log.LogUtil.e("mrs", e.getMessage());
                }
            }
        } catch (JSONException e) {
            com.netease.nim.uikit.common.util.log.LogUtil.e("mrs", e.getMessage());

        }

        // Runs after every parse attempt, including ones that ended in a caught exception.
        com.netease.nim.uikit.common.util.log.LogUtil.i("mrs", "receive custom notification: "
                + notification.getContent()
                + " from :"
                + notification.getSessionId()
                + "/"
                + notification.getSessionType());
    }

    /**
     * Posts the login parameters plus roomid. The callback gets this receiver and the room id so
     * it can build the notification.
     */
    private void fetchRoomInfo(final String roomid) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", roomid);

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"), new RequestParams(params), new RoomNoticeCallback(this, ChatRoomUserInfoResponse.class, roomid));
    }
}
