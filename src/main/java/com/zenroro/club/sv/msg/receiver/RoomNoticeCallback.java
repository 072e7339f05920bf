/*
 * Turns a successful room-info response into a system notification that opens
 * RoomPlayerNewActivity for that room. It copies the response fields into a HallMasterData, packs
 * it into the launch intent, and creates a high-importance "live" channel on API 26 and above. The
 * notification id is the room id parsed as an integer.
 */
package com.zenroro.club.sv.msg.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zenroro.club.sv.MainApplication;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;

class RoomNoticeCallback extends BaseJsonResponseHandler {
    /**
     * Its context field supplies the Context used for the intent, the PendingIntent and the
     * NotificationManager.
     */
    final CustomNotificationReceiver receiver;
    final String roomId;

    RoomNoticeCallback(CustomNotificationReceiver receiver, Class cls, String roomId) {
        super(cls);
        this.receiver = receiver;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only a result of 1 with non-null data produces a notification; any other response is
        // dropped silently.
        if (response.getResult() == 1) {
            ChatRoomUserInfoResponse chatRoomUserInfoResponse = (ChatRoomUserInfoResponse) response;
            if (chatRoomUserInfoResponse.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo info = chatRoomUserInfoResponse.getData();
                Intent intent = new Intent(receiver.context, RoomPlayerNewActivity.class);
                HallMasterData hallMasterData = new HallMasterData();
                hallMasterData.setRoomid(info.getRoomid());
                hallMasterData.setNumid(info.getNumid());
                hallMasterData.setAppface(info.getMasterIcon());
                hallMasterData.setNickname(info.getMasterName());
                hallMasterData.setRoomname(info.getRoomname());
                hallMasterData.setChatRoomid(info.getChatRoomid());
                // The response's push stream value is stored as the player's pull stream.
                hallMasterData.setPull_stream(info.getPushStream());
                hallMasterData.setRoombg(info.getRoombg());


                // The HallMasterData travels inside a Bundle under hall_master_data, which is
                // stored under the hall_master_bundle extra.
                Bundle bundle = new Bundle();
                bundle.putSerializable("hall_master_data", hallMasterData);
                intent.putExtra("hall_master_bundle", bundle);
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                // NEW_TASK is needed because the activity is started from a receiver context, not
                // from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                NotificationManager notificationManager = (NotificationManager)
                        receiver.context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification n = null;
                // The request code is derived from the room id, so FLAG_UPDATE_CURRENT only
                // replaces the extras of the PendingIntent belonging to the same room.
                PendingIntent pendingIntent = PendingIntent.getActivity(receiver.context, String.valueOf(roomId).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (notificationManager != null) {
                    // API 26 and above require a channel. Creating the "live" channel again on
                    // each notification is allowed and keeps an existing channel with that id.
                    if (Build.VERSION.SDK_INT >= 26) {
                        String CHANNEL_ID = "live";// The id of the channel.
                        CharSequence name = "live";// The user-visible name of the channel.
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                        notificationManager.createNotificationChannel(mChannel);
                        Notification.Builder builder = new Notification.Builder(receiver.context,"live");
                        builder.setSmallIcon(MainApplication.getContext().getApplicationInfo().icon)
                                .setContentIntent(pendingIntent)
                                .setContentTitle("直播通知")
                                .setContentText(info.getPushMsg())
                                .setWhen(System.currentTimeMillis());
                        n = builder.build();
                        // Assigning the flags replaces any flags set by the builder with
                        // AUTO_CANCEL alone, so tapping the notification dismisses it.
                        n.flags = Notification.FLAG_AUTO_CANCEL;
                    } else {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(receiver.context);
                        builder.setSmallIcon(MainApplication.getContext().getApplicationInfo().icon);
                        builder.setContentIntent(pendingIntent);
                        builder.setContentTitle("直播通知");
                        builder.setContentText(info.getPushMsg());
                        builder.setWhen(System.currentTimeMillis());
                        n = builder.build();
                        n.flags = Notification.FLAG_AUTO_CANCEL;
                    }
                    try {
                        // A room id of "1024" gives notification id 1024, so a later push for the
                        // same room replaces the earlier one. A non-numeric id throws, the
                        // exception is logged, and no notification is posted.
                        notificationManager.notify(Integer.valueOf(roomId), n);

                    } catch (Exception e) {
                        AppLogger.getInstance().error(e);
                    }
                }
            }
        }
    }

    /**
     * A failed request posts no notification.
     */
    @Override
    public void onFailure(Throwable e) {

    }
}
