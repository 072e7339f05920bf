/*
 * Shows the end-of-live dialog for a target user: their avatar and nickname, a follow button, a
 * button back to the room and a button to their profile page. The constructor builds the views and
 * then sends the user tips request. UserTipsCallback hides the follow button when the follow flag
 * is 1, and FollowCallback hides it after a successful follow. setRoomListener must be called
 * before the back or profile buttons are clicked.
 */
package com.zenroro.club.sv.room.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

/**
 * 直播间尾弹
 */

public class LiveEndDialog extends Dialog implements View.OnClickListener{
    /**
     * Package-visible so that FollowCallback can use it for its toasts.
     */
    Context context;

    private LiveRoomView roomListener;

    // 个人主页
    private String targetUid;
    private String nickname;

    // 关注
    View followView;


    /**
     * The views are built before the tips request is sent, so followView is already assigned when
     * any reply arrives.
     */
    public LiveEndDialog(Context context, int targetUid, String url, String nickname) {
        super(context, R.style.FlowerDialogStyleBottom);
        this.context = context;
        this.targetUid=String.valueOf(targetUid);
        this.nickname = nickname;
        setupView(url);
        loadUserTips();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_live_end_back:
                // 返回直播间
                dismiss();
                roomListener.closeDrawer();
                break;
            case R.id.dialog_live_end_follow:
                // 关注
                follow();
                break;
            // Dismisses the dialog, then opens FashionUserInfoActivity or UserInfoActivity
            // depending on isGroupAppVariant. It passes the target uid and the session appface,
            // logs the visit, starts the activity and finally closes the drawer.
            case R.id.dialog_live_end_to_p2p:
                dismiss();
                Intent i;
                if(LoginManager.getInstance().isGroupAppVariant()){
                    i = new Intent(context, FashionUserInfoActivity.class);
                }else{
                    i = new Intent(context, UserInfoActivity.class);
                }
                // The text is parsed back to an int, for example "1024" becomes the touid extra
                // 1024; an empty string falls back to 0.
                i.putExtra("touid", Integer.valueOf(TextUtils.isEmpty(targetUid)?"0": targetUid).intValue());
                i.putExtra("appface", RoomSession.getInstance().getAppface());
                AnalyticsTracker.getInstance().trackMainPage("live", "live_end_dialog ",Integer.valueOf(TextUtils.isEmpty(targetUid)?"0": targetUid).intValue()+"");
                context.startActivity(i);
                roomListener.closeDrawer();
                break;
        }
    }

    private void setupView(String url) {
        Window window = getWindow();
        // getWindow can return null; in that case no views are bound or given listeners, and
        // followView stays null.
        if (window != null) {
            window.setContentView(R.layout.dialog_live_end);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width comes from DefaultSizes.defaultMargin; the height matches the parent.
            params.width = (int) DefaultSizes.defaultMargin;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            View backView = findViewById(R.id.dialog_live_end_back);
            followView = findViewById(R.id.dialog_live_end_follow);
            View toP2pView = findViewById(R.id.dialog_live_end_to_p2p);
            ImageView photoView = findViewById(R.id.dialog_live_end_photo);
            // The avatar is loaded as a circle through ChatManager's application context, with
            // default_newblogfaceico as the placeholder image.
            CommonUtils.loadCircleImage(ChatManager.getAppContext(), url, R.drawable.default_newblogfaceico, photoView);
            TextView nicknameView = findViewById(R.id.dialog_live_end_nickname);
            // A null or empty nickname sets empty text, so the layout's default text never shows.
            if (!TextUtils.isEmpty(nickname)) {
                nicknameView.setText(nickname);
            }else{
                nicknameView.setText("");
            }
            backView.setOnClickListener(this);
            followView.setOnClickListener(this);
            toP2pView.setOnClickListener(this);
        }
    }

    /**
     * Posts the login params, plus the current room id from RoomSession and the target uid, to
     * /live/room/user_tips/v2. The reply only affects whether the follow button is shown.
     */
    private void loadUserTips() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        params.put("tuid", targetUid);

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_tips/v2"), new RequestParams(params),
                new UserTipsCallback(this, UserTipsResponse.class));
    }

    public void setRoomListener(LiveRoomView roomListener) {
        this.roomListener = roomListener;
    }

    /**
     * Posts the login params with follow_uid to /live/fans/follow. The dialog stays open, and
     * FollowCallback reports the result with a toast.
     */
    private void follow() {
        HashMap<String,String> params = CommonUtils.getLoginParams();
        params.put("follow_uid",targetUid);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/follow"), new RequestParams(params), new FollowCallback(this,
                HttpBaseResponse.class));
    }
}
