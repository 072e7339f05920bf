/*
 * A focusable popup shown at the bottom of the screen. It inflates the share layout, wires five
 * option views to click listener objects, and routes each chosen share model one of two ways. With
 * a room presenter, the model goes to the presenter. With no presenter, the room's share info is
 * fetched from the server and handed to the listener. The presenter comes first: when both are
 * given, the listener's callbacks are never used.
 */
package com.zenroro.club.sv.room.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.http.RoomShareResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

/**
 * The share menu of a room: moments, WeChat, QQ, Qzone (options 0 to 3) and the invite page. In a
 * room the room screen shares; elsewhere the room's share info is fetched for the listener.
 */
public class ChatRoomPopup extends PopupWindow {

    /**
     * onShareSelected runs only after a lookup whose result is 1 and whose data is a RoomShare. A
     * failed or unexpected reply gives no callback at all.
     */
    public interface OnShareSelectedListener {
        void onShareSelected(int shareModel, RoomShareResponse.RoomShare roomShare);

        /** The id of the room to share. */
        String getTag();
    }

    final Context context;
    private final LiveRoomView presenter;
    private final OnShareSelectedListener listener;

    public ChatRoomPopup(Context context, LiveRoomView presenter, OnShareSelectedListener listener) {
        // The final true makes the popup focusable, so it takes touches and the back key. Together
        // with the transparent background and outside-touchable flag set below, a tap outside
        // dismisses it.
        super(LayoutInflater.from(context).inflate(R.layout.pw_room_share_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.presenter = presenter;
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.room_share_pyq).setOnClickListener(new FirstOptionClickListener(this));
        view.findViewById(R.id.room_share_wechat).setOnClickListener(new SecondOptionClickListener(this));
        view.findViewById(R.id.room_share_qq).setOnClickListener(new ThirdOptionClickListener(this));
        view.findViewById(R.id.room_share_qzone).setOnClickListener(new FourthOptionClickListener(this));
        view.findViewById(R.id.room_share_invite).setOnClickListener(new InviteClickListener(this));
    }

    public void show(View anchor) {
        // Placed at the bottom of the anchor's window with no offset. The anchor only supplies
        // that window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * With a presenter, the share runs at once with null share info. Without one, the info is
     * fetched first, so the listener is called later. With neither, nothing happens.
     */
    void handleOption(final int shareModel) {
        if (presenter != null) {
            presenter.showShareInfo(shareModel, null);
        } else if (listener != null) {
            // The request carries the login parameters plus roomid, which comes from the
            // listener's getTag.
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("roomid", listener.getTag());
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/share/get"), new RequestParams(params),
                    new BaseJsonResponseHandler(RoomShareResponse.class) {
                        @Override
                        public void onSuccess(HttpBaseResponse response) {
                            // Any result other than 1 is dropped without notice, as is data of
                            // another type.
                            if (response.getResult() != 1) {
                                return;
                            }
                            Object data = ((RoomShareResponse) response).getData();
                            if (data instanceof RoomShareResponse.RoomShare) {
                                listener.onShareSelected(shareModel, (RoomShareResponse.RoomShare) data);
                            }
                        }
                    });
        }
    }
}
