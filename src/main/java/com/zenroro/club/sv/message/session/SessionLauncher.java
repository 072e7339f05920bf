/*
 * Static entry points that set up and open chat sessions through the NIM UIKit. init registers the
 * custom attachment parser, a view holder for each attachment type, the avatar listener, the
 * navigation listener and the revoke filter, then builds the shared customization. That single
 * static SessionCustomization, created lazily by getCustomization, is passed to every one-to-one
 * chat and to the send-many screen, so they all share its action list. refreshActions only
 * rebuilds the actions of a customization that already exists.
 */
package com.zenroro.club.sv.message.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.chat.action.AudioVideoCallAction;
import com.zenroro.club.sv.chat.action.TakePictureAction;
import com.zenroro.club.sv.chat.attachment.AvChatCustomAttachment;
import com.zenroro.club.sv.chat.attachment.BaseCustomAttachment;
import com.zenroro.club.sv.chat.attachment.BqmmAttachment;
import com.zenroro.club.sv.chat.attachment.BurnAttachment;
import com.zenroro.club.sv.chat.attachment.CustomAttachmentParser;
import com.zenroro.club.sv.chat.attachment.CustomAudioAttachment;
import com.zenroro.club.sv.chat.attachment.CustomFileAttachment;
import com.zenroro.club.sv.chat.attachment.GiftAttachment;
import com.zenroro.club.sv.chat.attachment.KefuLinksAttachment;
import com.zenroro.club.sv.chat.attachment.MediaAttachment;
import com.zenroro.club.sv.chat.attachment.MessageAttachment;
import com.zenroro.club.sv.chat.attachment.NoticeAttachment;
import com.zenroro.club.sv.chat.attachment.PingAttachment;
import com.zenroro.club.sv.chat.attachment.SignalAckAttachment;
import com.zenroro.club.sv.chat.attachment.SignalAttachment;
import com.zenroro.club.sv.chat.attachment.SweetCircleAttachment;
import com.zenroro.club.sv.chat.attachment.SweetCircleGiftAttachment;
import com.zenroro.club.sv.chat.attachment.TextAttachment;
import com.zenroro.club.sv.chat.attachment.TipAttachment;
import com.zenroro.club.sv.chat.attachment.UserAttachment;
import com.zenroro.club.sv.chat.viewholder.AVChatCustomMsgViewHolder;
import com.zenroro.club.sv.chat.viewholder.AVChatMsgViewHolder;
import com.zenroro.club.sv.chat.viewholder.AudioViewHolder;
import com.zenroro.club.sv.chat.viewholder.BqmmTextViewHolder;
import com.zenroro.club.sv.chat.viewholder.FileViewHolder;
import com.zenroro.club.sv.chat.viewholder.FraudWarnViewHolder;
import com.zenroro.club.sv.chat.viewholder.GiftViewHolder;
import com.zenroro.club.sv.chat.viewholder.ImageViewHolder;
import com.zenroro.club.sv.chat.viewholder.QuweiTipsViewHolder;
import com.zenroro.club.sv.chat.viewholder.SensitiveWarnViewHolder;
import com.zenroro.club.sv.chat.viewholder.SweetCircleCommentViewHolder;
import com.zenroro.club.sv.chat.viewholder.SweetCircleGiftViewHolder;
import com.zenroro.club.sv.chat.viewholder.TextBarViewHolder;
import com.zenroro.club.sv.chat.viewholder.TopicViewHolder;
import com.zenroro.club.sv.chat.viewholder.TruthMessageViewHolder;
import com.zenroro.club.sv.chat.viewholder.KefuLinksViewHolder;
import com.zenroro.club.sv.chat.viewholder.TruthMsgViewHolder;
import com.zenroro.club.sv.chat.viewholder.UnsupportedMsgViewHolder;
import com.zenroro.club.sv.chat.viewholder.UserInfoViewHolder;
import com.zenroro.club.sv.chat.viewholder.WarnTextViewHolder;
import com.zenroro.club.sv.chat.viewholder.WarnTipViewHolder;
import com.zenroro.club.sv.msg.activity.SendManyActivity;
import com.zenroro.club.sv.my.activity.RechargeActivity;
import com.zenroro.club.sv.my.activity.ReportActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.settings.activity.StudyActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class SessionLauncher {
    public static void startP2PChat(Context context, String contactId, IMMessage anchor,
                                    String cusInfo) {
        // Opens a one-to-one session with contactId using the shared customization; anchor and
        // cusInfo are handed to the UIKit unchanged.
        NimUIKit.startChatting(context, contactId, SessionTypeEnum.P2P, getCustomization(), anchor, cusInfo);
    }

    /**
     * Built once by getCustomization and reused; null until the first call to it or to init.
     */
    private static SessionCustomization customization = null;

    public static void init() {

        CustomAttachmentParser attachmentParser = new CustomAttachmentParser();
        // Custom attachments are decoded by this parser, which is registered with the SDK message
        // service.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(attachmentParser);
        registerViewHolders();
        registerSessionListener();
        registerToWhereListener();
        registerRevokeFilter();
        // getCustomization assigns the field itself, so this keeps any instance already built by
        // an earlier call.
        customization = getCustomization();
    }

    private static void registerRevokeFilter(){
        NimUIKit.setMsgRevokeFilter((msg) -> {
            // The filter returns true for any audio/video chat attachment, and otherwise only when
            // the session id equals the current account from ChatManager.
            if(msg.getAttachment() != null && msg.getAttachment() instanceof AVChatAttachment){
                return true;
            }
            return ChatManager.getAccount().equals(msg.getSessionId());
        });
    }

    private static void registerViewHolders() {
        // Each line pairs an attachment class with the view holder that renders messages carrying
        // it in the chat list.
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, FileViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, AVChatMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(AvChatCustomAttachment.class, AVChatCustomMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, GiftViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(UserAttachment.class, UserInfoViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(BurnAttachment.class, TruthMessageViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MediaAttachment.class, TruthMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, TopicViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(BqmmAttachment.class, BqmmTextViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(BaseCustomAttachment.class, UnsupportedMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(TextAttachment.class, TextBarViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(CustomAudioAttachment.class, AudioViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(CustomFileAttachment.class, ImageViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SignalAttachment.class, FraudWarnViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SignalAckAttachment.class, SensitiveWarnViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MessageAttachment.class, WarnTipViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(TipAttachment.class, WarnTextViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(PingAttachment.class, QuweiTipsViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(KefuLinksAttachment.class, KefuLinksViewHolder.class);

        NimUIKit.registerMsgItemViewHolder(SweetCircleGiftAttachment.class, SweetCircleGiftViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SweetCircleAttachment.class, SweetCircleCommentViewHolder.class);
    }

    private static void registerSessionListener() {
        // A new ChatEventListener handles avatar taps in every session.
        NimUIKit.setSessionListener(new ChatEventListener());
    }



    private static void registerToWhereListener(){
        NimUIKit.setToWhereListener((context, where, go) -> {
            // Codes 0 and 1 start new intents for StudyActivity and RechargeActivity; 2 and 3
            // reuse the supplied intent, keeping its extras, but aim it at ReportActivity or
            // UserInfoActivity; any other code does nothing.
            if(where == 0){
                context.startActivity(new Intent(context, StudyActivity.class));
            }else if(where == 1){
                // RechargeActivity.createIntent receives the literal "1v1" as its second argument.
                context.startActivity(RechargeActivity.createIntent(context, "1v1"));
            }else if(where == 2){
                go.setClass(context, ReportActivity.class);
                context.startActivity(go);
            }else if(where == 3){
                go.setClass(context, UserInfoActivity.class);
                context.startActivity(go);
            }
        });
    }


    public static void startSendMany(Activity activity, List<Friends> account) {
        // The send-many screen gets the same shared customization as the one-to-one chats.
        SendManyActivity.start(activity, getCustomization(), account);
    }

    public static void startChatWithType(Context context,
                                         String contactId,
                                         IMMessage anchor,
                                         String cusInfo,
                                         AVChatType chatType) {
        // Same as startP2PChat, but also passes the chosen call type to the UIKit.
        NimUIKit.startChatting(context, contactId, SessionTypeEnum.P2P, getCustomization(), anchor, cusInfo, chatType);
    }


    public static SessionCustomization getCustomization() {
        if (customization == null) {
            // Only the first call builds the instance; later calls return it even if the stored
            // setting has changed since then.
            customization = new CustomSessionCustomization();

            ArrayList<BaseAction> actions = new ArrayList<>();
            // On SDK versions below ICE_CREAM_SANDWICH the action list stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The call actions are left out when the boolean hide_audio_and_video_calls in the
                // file_settings store is true; it defaults to false, so by default the list is
                // video call, audio call, take picture, image.
                boolean hideAction = (Boolean) SpUtils.getInstance(ChatManager.getAppContext(), "file_settings").get("hide_audio_and_video_calls", Boolean.valueOf(false));
                if(!hideAction) {
                    actions.add(new AudioVideoCallAction(AVChatType.VIDEO));
                    actions.add(new AudioVideoCallAction(AVChatType.AUDIO));
                }
                actions.add(new TakePictureAction());
                actions.add(new ImageAction());

            }

            // Assigning the list replaces any actions the base customization held.
            customization.actions = actions;
            // Stickers are enabled here; refreshActions leaves this flag as it is.
            customization.withSticker = true;
        }
        return customization;
    }

    /**
     * Rebuilds the action list from the hidden argument rather than from the stored setting, e.g.
     * refreshActions(true) leaves only take picture and image.
     */
    public static void refreshActions(boolean hidden) {

        // Before the customization exists there is nothing to update; the next getCustomization
        // reads the stored setting instead.
        if(customization == null){
            return;
        }
        ArrayList<BaseAction> actions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if(!hidden) {
                actions.add(new AudioVideoCallAction(AVChatType.VIDEO));
                actions.add(new AudioVideoCallAction(AVChatType.AUDIO));
            }
            actions.add(new TakePictureAction());
            actions.add(new ImageAction());

        }
        // A new list replaces the old one rather than being edited in place.
        customization.actions = actions;
    }
}
