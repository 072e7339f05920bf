/*
 * Dialog offering admin and chat-ban actions against one target user in a live room. The
 * constructor stores the target and flags, and initViews inflates the layout, routes all four
 * buttons to onClick and calls updateButtons to choose what shows. Each action click posts one
 * form request to a /live endpoint with the login params, room id and mystery, then dismisses at
 * once without waiting. The matching callback class later reports the result as a toast through
 * the package-visible context field.
 */
package com.zenroro.club.sv.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class ManageDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-visible so SetAdminCallback, RemoveAdminCallback, BanChatCallback and
     * UnbanChatCallback can show toasts with it after the dialog is dismissed.
     */
    Context context;
    private String chatRoomId;
    /**
     * Lets the ban controls show even when the session check in updateButtons fails.
     */
    private boolean canManage;
    private boolean isAdmin;
    /**
     * Decides whether the 15-minute button bans or unbans, both for its label in updateButtons and
     * for the request in onClick.
     */
    private boolean isBanned;
    private String targetUid;
    /**
     * Sent as a decimal string with every request this dialog makes.
     */
    private int mystery;
    private Window window;
    private TextView setButton;
    private TextView gag15Button;
    private TextView gagButton;
    private TextView cancelButton;
    private View setLine;
    private View gag15Line;
    private View gagLine;

    public ManageDialog(Context context, String chatRoomId, boolean canManage, boolean isAdmin, boolean isBanned, String targetUid, int mystery) {
        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.chatRoomId = chatRoomId;
        this.canManage = canManage;
        this.isAdmin = isAdmin;
        this.isBanned = isBanned;
        this.targetUid = targetUid;
        this.mystery = mystery;
        // Buttons are labelled once here; the flags are only set in this constructor, so the
        // labels and the onClick branches always agree.
        initViews(context);
    }

    /**
     * Sends target_uid and, unlike the removal request, also the chatRoomid; SetAdminCallback
     * reports the result.
     */
    private void requestSetAdmin() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("target_uid", this.targetUid);
        params.put("roomid", RoomSession.getInstance().getRoomId());
        params.put("chatRoomid", this.chatRoomId);
        params.put("mystery", "" + this.mystery);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/admin/set"), new RequestParams(params), new SetAdminCallback(this, HttpBaseResponse.class));
    }

    private void updateButtons() {
        // The admin button shows only when the string form of SessionState's getSex() equals
        // RoomSession's room id; its label then follows isAdmin.
        if (("" + SessionState.getInstance().getSex()).equals(RoomSession.getInstance().getRoomId())) {
            setButton.setVisibility(View.VISIBLE);
            setLine.setVisibility(View.VISIBLE);
            if (isAdmin) {
                setButton.setText("解除管理员");
            } else {
                setButton.setText("设为管理员");
            }
        } else {
            setButton.setVisibility(View.GONE);
            setLine.setVisibility(View.GONE);
        }
        // The ban controls need that same match or canManage. When neither holds, no branch runs,
        // so the ban buttons and lines keep whatever visibility the layout gives them.
        if (("" + SessionState.getInstance().getSex()).equals(RoomSession.getInstance().getRoomId()) || this.canManage) {
            // A banned target gets only the 15-minute slot, relabelled as the unban action; the
            // permanent-ban button and its line are hidden.
            if (this.isBanned) {
                gagButton.setVisibility(View.GONE);
                gagLine.setVisibility(View.GONE);
                gag15Button.setVisibility(View.VISIBLE);
                gag15Line.setVisibility(View.VISIBLE);
                gag15Button.setText("解除禁言");
                return;
            }
            gagButton.setVisibility(View.VISIBLE);
            gagLine.setVisibility(View.VISIBLE);
            gag15Button.setVisibility(View.VISIBLE);
            gag15Line.setVisibility(View.VISIBLE);
            gag15Button.setText("禁言15分钟");
            gagButton.setText("永久禁言");
            return;
        }
    }

    /**
     * Uses tuid rather than target_uid and sends no chatRoomid; UnbanChatCallback reports the
     * result.
     */
    private void requestUnbanChat() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("tuid", this.targetUid);
        params.put("roomid", RoomSession.getInstance().getRoomId());
        params.put("mystery", "" + this.mystery);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/chat/unbanChat"), new RequestParams(params), new UnbanChatCallback(this, HttpBaseResponse.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_manage_cancel:
                dismiss();
                return;
            case R.id.live_manage_gag:
                // The permanent button sends type 2, and the 15-minute button sends type 1 when
                // the target is not banned.
                requestBanChat(2);
                dismiss();
                return;
            case R.id.live_manage_gag_15:
                // Matches updateButtons, which relabels this same button as unban when isBanned is
                // true.
                if (this.isBanned) {
                    requestUnbanChat();
                } else {
                    requestBanChat(1);
                }
                dismiss();
                return;
            case R.id.live_manage_set:
                // Matches the admin button label: an admin target is removed, and any other target
                // is set as admin.
                if (this.isAdmin) {
                    requestRemoveAdmin();
                } else {
                    requestSetAdmin();
                }
                dismiss();
                return;
            default:
                return;
        }
    }

    private void initViews(Context context2) {
        window = this.getWindow();
        window.setContentView(R.layout.dialog_manage_list);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is DefaultSizes.defaultMargin truncated to int, and the height wraps the
        // content.
        lp.width = (int) DefaultSizes.defaultMargin;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setButton = findViewById(R.id.live_manage_set);
        gag15Button = findViewById(R.id.live_manage_gag_15);
        gagButton = findViewById(R.id.live_manage_gag);
        cancelButton = findViewById(R.id.live_manage_cancel);
        setLine = findViewById(R.id.live_manage_set_line);
        gag15Line = findViewById(R.id.live_manage_gag_15_line);
        gagLine = findViewById(R.id.live_manage_gag_line);
        setButton.setOnClickListener(this);
        gag15Button.setOnClickListener(this);
        gagButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Must come after every findViewById above, because it touches all three buttons and their
        // divider lines.
        updateButtons();
    }

    /**
     * Posts target_uid, mystery and roomid to the removal endpoint; RemoveAdminCallback reports
     * the result.
     */
    private void requestRemoveAdmin() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("target_uid", this.targetUid);
        params.put("mystery", "" + this.mystery);
        params.put("roomid", RoomSession.getInstance().getRoomId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/admin/remove"), new RequestParams(params), new RemoveAdminCallback(this, HttpBaseResponse.class));
    }

    /**
     * The type is sent exactly as given; onClick passes only 1 or 2.
     */
    private void requestBanChat(int type) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("tuid", this.targetUid);
        params.put("roomid", RoomSession.getInstance().getRoomId());
        params.put("type", "" + type);
        params.put("mystery", "" + this.mystery);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/chat/banChat"), new RequestParams(params), new BanChatCallback(this, HttpBaseResponse.class));
    }
}
