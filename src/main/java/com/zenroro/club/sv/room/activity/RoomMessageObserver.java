/*
 * Observer for batches of incoming IM messages that acts only on custom system-tip messages from
 * session "911". Each tip is dispatched on its attachment type. Some types open dialogs on the
 * activity, type 201 updates balance values in RoomSession and the gift panel, and the link-mic
 * types drive LianMai dialogs and activity callbacks. roomType decides which of those types a room
 * reacts to. Other messages and other types are ignored.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.chat.attachment.SystemTipsAttachment;
import com.zenroro.club.sv.message.type.MessageType;
import com.zenroro.club.sv.room.view.lianmai.LianMaiApplyDialog;
import com.zenroro.club.sv.room.view.lianmai.LianMaiConfirmDialog;
import com.zenroro.club.sv.room.view.lianmai.LianmaiState;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

class RoomMessageObserver implements Observer<List<IMMessage>> {
    final RoomBaseNewActivity activity;

    RoomMessageObserver(RoomBaseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(List<IMMessage> imMessages) {
        // A null or empty batch is skipped; otherwise each message is checked on its own, so one
        // batch can trigger several actions.
        if (!(imMessages == null || imMessages.isEmpty())) {
            for (IMMessage imMessage : imMessages) {
                // only custom system tips from session "911" are handled here
                if (imMessage.getSessionId() != null && imMessage.getSessionId().equals("911")) {
                    if (MessageType.fromMessage(imMessage) == MessageType.custom_system_tips) {
                        // The cast relies on custom_system_tips messages carrying a
                        // SystemTipsAttachment.
                        SystemTipsAttachment attachment = (SystemTipsAttachment) imMessage.getAttachment();
                        if (attachment.getType() == 208 || attachment.getType() == 209) {
                            this.activity.showEventDialog(attachment);
                        } else if (attachment.getType() == 201) {
                            // saveAccountType is only called when the target uid differs from
                            // SessionState.getScore(); the charm and score updates below always
                            // run for type 201.
                            if (SessionState.getInstance().getScore() != attachment.getTargetUid()) {
                                LoginManager.getInstance().saveAccountType(attachment.getTargetUid());
                            }
                            RoomSession.getInstance().setCharm(attachment.getUserCount());
                            RoomSession.getInstance().setScore(attachment.getScore());
                            // The self info may be absent, so its score is set only when it
                            // exists; roomPanel is likewise optional.
                            if (RoomSession.getInstance().getSelfInfo() != null) {
                                RoomSession.getInstance().getSelfInfo().setScore(attachment.getScore());
                            }
                            if (this.activity.roomPanel != null) {
                                this.activity.roomPanel.updateGiftPanelBalance(attachment.getUserCount(), attachment.getScore(), 0, 0, false);
                            }
                        } else if (attachment.getType() == 217) {
                            this.activity.showTipsDialog(attachment.getTitle(), attachment.getContent(), attachment.getExtra());
                        } else if (attachment.getType() == 223) {
                            // Type 223 is handled only in room type 2. A confirm dialog shows the
                            // requester; accepting goes to DialogConfirmClickListener, while
                            // refusing dismisses the dialog and calls replyLinkMic with false and
                            // the attachment's target view.
                            if (this.activity.roomType == 2) {
                                LianMaiConfirmDialog dialog = new LianMaiConfirmDialog(this.activity.getActivity());
                                dialog.showWithAvatar(attachment.getAvatar(), attachment.getNickname(), attachment.getSex(), attachment.getAge(), "申请和你语音连麦", "同意", new DialogConfirmClickListener(this, dialog, attachment), "拒绝", view -> {
                                    dialog.dismiss();
                                    this.activity.replyLinkMic(false, attachment.getTargetView());
                                });
                                dialog.show();
                            }
                        } else if (attachment.getType() == 225) {
                            // Types 225, 224 and 226 are handled only in room type 1. Type 225
                            // passes the account to onLianmaiAccepted. Type 224 shows a
                            // Refuse-state LianMaiApplyDialog and closes the panel's lianmai
                            // dialog. Type 226 shows the message as a toast and hides loading.
                            if (this.activity.roomType == 1) {
                                this.activity.onLianmaiAccepted(attachment.getAccount());
                            }
                        } else if (attachment.getType() == 224) {
                            if (this.activity.roomType == 1) {
                                new LianMaiApplyDialog(this.activity.getActivity(), LianmaiState.Refuse).show();
                                if (this.activity.roomPanel != null) {
                                    this.activity.roomPanel.dismissLianMaiDialog();
                                }
                            }
                        } else if (attachment.getType() == 226) {
                            if (this.activity.roomType == 1) {
                                CommonUtils.showToastMessage(attachment.getMessage());
                                this.activity.hideLoading();
                            }
                        }
                    }
                }
            }
        }
    }
}
