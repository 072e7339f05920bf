/*
 * Keeps the source and platform of the current share in static fields and, when a share completes,
 * posts a notice to the server for room and video shares. setShareSource sets the source, and the
 * send paths set the platform just before each SDK call. ShareManager.onComplete then calls
 * sendShareNotify, which reads both.
 */
package com.zenroro.club.sv.share;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.http.RoomOnlineListResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.CommonUtils;

import java.util.HashMap;

public class ShareTracker {

    //通知服务器用户分享成功了
    public static void sendShareNotify(){
        // Every exit resets the source to None, so one share sends at most one notice; the
        // platform is left as it was.
        if(shareSource != ShareSource.VideoShow && shareSource != ShareSource.Room) {
            shareSource = ShareSource.None;
            return;
        }

        HashMap<String, String> params = CommonUtils.getLoginParams();
        // Example: after a QQ share from a room whose id is 42, the post carries roomid 42, the
        // chat room id and shareFromWhere qq; with no room id, nothing is sent.
        if(shareSource == ShareSource.Room){
            if(RoomSession.getInstance().getRoomId() == null){
                shareSource = ShareSource.None;
                return;
            }else{
                String roomId = RoomSession.getInstance().getRoomId();
                if(roomId != null){
                    params.put("roomid", roomId);
                    params.put("chatRoomid", RoomSession.getInstance().getChatRoomId());
                }else{
                    shareSource = ShareSource.None;
                    return;
                }
            }
        }
        shareSource = ShareSource.None;
        params.put("shareFromWhere", getPlatformName());

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/share/shareNotify"), new RequestParams(params), new ShareNotifyCallback(RoomOnlineListResponse.class));
    }

    public static void setShareSource(ShareSource source){
        shareSource = source;
    }

    private static String getPlatformName(){
        if(sharePlatform == SharePlatform.Wx){
            return "wx";
        }else if(sharePlatform == SharePlatform.WxFriends){
            return "wx_friends";
        }else if(sharePlatform == SharePlatform.QQ){
            return "qq";
        }else if(sharePlatform == SharePlatform.Qzone){
            return "qzone";
        }
        // Also reached when the platform is None or was never set and is still null.
        return "";
    }

    public static void setSharePlatform(SharePlatform platform){
        sharePlatform = platform;
    }

    private static ShareSource shareSource;
    private static SharePlatform sharePlatform;

    public enum SharePlatform{
        None,
        Wx,
        WxFriends,
        QQ,
        Qzone
    }

    public enum ShareSource {
        None,
        Room,
        VideoShow,
        Other
    }
}
