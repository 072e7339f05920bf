/*
 * Builds NetEase IM messages for this app's custom chat content: sticker faces, sticker-and-text
 * mixes, burn-after-reading audio, image and text, gifts, circle-post comments, and local-only
 * signal and tip notices. Most builders wrap a filled attachment with
 * MessageBuilder.createCustomMessage, then set the push text, and often the content, from the
 * placeholder constants so that previews show a label instead of the payload. The three burn
 * builders share one send-time estimate taken from WechatAppIds.lastLoginTime, lastSyncTime and
 * SystemClock.elapsedRealtime. The warning-tip methods do not return their message; they can only
 * store it locally through MsgService. setContent relabels messages that already exist, by their
 * MessageType.
 */
package com.netease.nim.uikit.business.session.helper;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bqmm.BQMMContent;
import com.zenroro.club.sv.chat.attachment.BaseCustomAttachment;
import com.zenroro.club.sv.chat.attachment.BqmmAttachment;
import com.zenroro.club.sv.chat.attachment.CustomAudioAttachment;
import com.zenroro.club.sv.chat.attachment.CustomFileAttachment;
import com.zenroro.club.sv.chat.attachment.GiftAttachment;
import com.zenroro.club.sv.chat.attachment.PingAttachment;
import com.zenroro.club.sv.chat.attachment.SignalAckAttachment;
import com.zenroro.club.sv.chat.attachment.SignalAttachment;
import com.zenroro.club.sv.chat.attachment.SweetCircleAttachment;
import com.zenroro.club.sv.chat.attachment.TextAttachment;
import com.zenroro.club.sv.chat.attachment.TipAttachment;
import com.zenroro.club.sv.message.type.MessageType;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageContentHelper {

    /**
     * Placeholder labels used as message content or push text, so that session lists and
     * notifications show a tag in place of the attachment data.
     */
    public static final String TIPS_CONTENT_AVCHAT = "[音视频通话]";          //音视频通话
    public static final String TIPS_CONTENT_AVCHAT_AUDIO = "[音频通话]";      //音频通话
    public static final String TIPS_CONTENT_AVCHAT_VIDEO = "[视频通话]";      //视频通话
    public static final String TIPS_CONTENT_BAR = "收到一条阅后即焚消息";// 阅后即焚
    public static final String TIPS_CONTENT_BAR_CONTENT = "[阅后即焚]";// 阅后即焚
    public static final String TIPS_CONTENT_BQ = "[动画表情]";//表情
    public static final String TIPS_CONTENT_DEFAULT = "该版本不支持此类消息，请升级到最新版本";//默认
    public static final String TIPS_CONTENT_FEE = "[快速勾搭]";                //快速勾搭
    public static final String TIPS_CONTENT_GIFT = "[礼物消息]";                //礼物消息
    public static final String TIPS_CONTENT_HUATI = "[趣味话题]";            //话题
    public static final String TIPS_CONTENT_INFO = "[打招呼]";                //打招呼
    public static final String TIPS_CONTENT_KEFU = "[客服消息]";           //客服
    public static final String TIPS_CONTENT_SWEET_CIRCLE_COMMENT = "[动态评论消息]";//动态评论
    public static final String TIPS_CONTENT_SWEET_CIRCLE_GIFT = "[动态礼物消息]";//动态礼物
    public static final String TIPS_CONTENT_TIPS = "[提示消息]";          //提示
    public static final String TIPS_CONTENT_TRUTH = "[私密真心话]";          //真心话
    public static final String TIPS_CONTENT_WARN = "[警告消息]";          //警告

    public static IMMessage createCustomBQBigFaceMessage(String sessionId, SessionTypeEnum sessionType, Emoji emoji) {
        // The emoji's face data is serialized to a JSON string and stored as the content array of
        // a face-type BQMMContent, which the BqmmAttachment then carries.
        JSONArray array = BQMMMessageHelper.getFaceMessageData(emoji);
        BQMMContent bqmmContent = new BQMMContent();
        // A single big-face sticker; the mixed comment path uses MSG_TYPE_MIXTURE.
        bqmmContent.setType(BQMMContent.MSG_TYPE_FACE);
        bqmmContent.setContentArray(array.toString());
        BqmmAttachment attachment = new BqmmAttachment();
        attachment.setContent(bqmmContent);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, attachment);
        String content = BQMMMessageHelper.getFaceMessageString(emoji);
        // Falls back to the generic sticker label when the SDK gives no text for this emoji, so
        // the push text is never empty.
        if(TextUtils.isEmpty(content)) content = TIPS_CONTENT_BQ;
        message.setPushContent(content);
        return message;
    }

    public static IMMessage createCustomBQMixedFaceMessage(String sessionId,
                                                                     SessionTypeEnum sessionType, List<Object> objectList) {
        String mixedMessage = BQMMMessageHelper.getMixedMessageString(objectList);
        // Unlike the big-face path, the mixed sticker-and-text string is sent as a plain text
        // message with no custom attachment, and no push text is set here.
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, mixedMessage);
        return message;
    }

    public static IMMessage createCustomBarAudioMessage(String sessionId, SessionTypeEnum sessionType, File audioFile, long audioLength, int lock_time) {
        // Returns null rather than building a message without a file, so callers must check for
        // null before sending.
        if (audioFile == null) return null;

        CustomAudioAttachment customAudioAttachment = new CustomAudioAttachment();
        Log.e("sym", "audioLength:" + audioLength + ",audioFile.getPath():" + audioFile.getPath() + ",audioFile.length():" + audioFile.length());
        // 时长
        customAudioAttachment.setDuration(audioLength);
        // 音频文件地址
        customAudioAttachment.setPath(audioFile.getPath());
        // 音频文件大小
        customAudioAttachment.setSize(audioFile.length());
        customAudioAttachment.setTime(lock_time);
        // Estimates the send time by adding the current elapsed-since-boot clock to lastLoginTime
        // and subtracting lastSyncTime; for example 1,000,000 + 5,000 − 2,000 gives 1,003,000. If
        // the result is negative, the device wall clock is used instead.
        long sendTime = WechatAppIds.lastLoginTime + SystemClock.elapsedRealtime() - WechatAppIds.lastSyncTime;
        customAudioAttachment.setSendTime(sendTime < 0 ? System.currentTimeMillis() : sendTime);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, customAudioAttachment);
        // Push text and content are both the burn notice, so the audio path, size and duration
        // exist only inside the attachment and never show in a preview.
        message.setPushContent(TIPS_CONTENT_BAR);
        message.setContent(TIPS_CONTENT_BAR);

        return message;
    }

    /**
     * Same flow as the audio builder minus the duration: a null file gives null, the lock time and
     * the estimated send time go into the attachment, and the burn notice hides the content.
     */
    public static IMMessage createCustomBarImageMessage(String sessionId, SessionTypeEnum sessionType, File imageFile, int lock_time) {
        if (imageFile == null) return null;

        CustomFileAttachment customFileAttachment = new CustomFileAttachment();

        Log.e("sym", "imageFile.getPath():" + imageFile.getPath() + ",imageFile.length():" + imageFile.length());
        // 文件
        customFileAttachment.setPath(imageFile.getPath());
        // 文件大小
        customFileAttachment.setSize(imageFile.length());
        customFileAttachment.setTime(lock_time);
        long sendTime = WechatAppIds.lastLoginTime + SystemClock.elapsedRealtime() - WechatAppIds.lastSyncTime;
        customFileAttachment.setSendTime(sendTime < 0 ? System.currentTimeMillis() : sendTime);

        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, customFileAttachment);
        message.setPushContent(TIPS_CONTENT_BAR);
        message.setContent(TIPS_CONTENT_BAR);

        return message;
    }

    public static IMMessage createCustomBarTextMessage(String sessionId, SessionTypeEnum sessionType, String msg, int lock_time) {

        // The real text lives only in the attachment; the message body is replaced by the burn
        // notice below.
        TextAttachment attachment = new TextAttachment();
        attachment.setContent(msg);
        attachment.setTime(lock_time);
        long sendTime = WechatAppIds.lastLoginTime + SystemClock.elapsedRealtime() - WechatAppIds.lastSyncTime;
        attachment.setSendTime(sendTime < 0 ? System.currentTimeMillis() : sendTime);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, attachment);
        message.setPushContent(TIPS_CONTENT_BAR);
        message.setContent(TIPS_CONTENT_BAR);
        // Because the visible content is only the burn notice, the real text is handed to the
        // anti-spam option as JSON with "data" set to the text and "type" set to 1. If building
        // the JSON throws, the failure is logged and the message is still returned without the
        // option.
        try {
            NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
            antiSpamOption.enable = true;
            JSONObject object = new JSONObject();
            object.put("data",msg);
            object.put("type",1);
            antiSpamOption.content = object.toString();
            message.setNIMAntiSpamOption(antiSpamOption);
        } catch (JSONException e) {
            Log.e(SimpleClickListener.TAG, "Set Anti-spam option to text custom message failed: " + e.getMessage());
        }
        return message;
    }

    public static IMMessage createCustomGiftMessage(String sessionId, SessionTypeEnum sessionType, String giftName, int giftNum, int sex) {
        GiftAttachment giftAttachment = new GiftAttachment(401);
        giftAttachment.setGiftId(giftName);
        giftAttachment.setGiftNum(giftNum);
        giftAttachment.setSexLabel(sex);
        // The gift label is set as both content and push text, so a gift never previews as raw
        // attachment data.
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, giftAttachment);
        message.setPushContent(TIPS_CONTENT_GIFT);
        message.setContent(TIPS_CONTENT_GIFT);
        return message;
    }

    public static IMMessage createCustomSweetCircleCommentMessage(String appSessionId,
                                                                            SessionTypeEnum sessionType,
                                                                            Emoji emoji, List<Object> mixedList,
                                                                            SweetCircleDynamic sweetCircleDynamic) {
        String content;
        String contentArray;
        BQMMContent bqmmContent = new BQMMContent();
        // A null emoji selects the mixed path, where the mixed string is both the content array
        // and the push text. Otherwise the face data array is stored and the push text comes from
        // the emoji string, with a post-message label as fallback.
        if(emoji == null){
            content = BQMMMessageHelper.getMixedMessageString(mixedList);
            bqmmContent.setType(BQMMContent.MSG_TYPE_MIXTURE);
            contentArray = content;
        } else {
            JSONArray array = BQMMMessageHelper.getFaceMessageData(emoji);
            contentArray = array.toString();
            bqmmContent.setType(BQMMContent.MSG_TYPE_FACE);
            content = BQMMMessageHelper.getFaceMessageString(emoji);
            if(TextUtils.isEmpty(content)) content = "[动态消息]";
        }
        bqmmContent.setContentArray(contentArray);
        SweetCircleAttachment sweetCircleAttachment = new SweetCircleAttachment();
        sweetCircleAttachment.setContent(bqmmContent);
        // Clears the comment list on the caller's SweetCircleDynamic object before attaching it,
        // so the feed sent with the message carries no comments and the caller's instance is
        // changed too.
        sweetCircleDynamic.setComments(null);
        sweetCircleAttachment.setFeed(sweetCircleDynamic);
        IMMessage message = MessageBuilder.createCustomMessage(appSessionId, sessionType, sweetCircleAttachment);
        message.setPushContent(content);
        return message;
    }

    public static void createWarnTipsMessage(String sessionId, int msgType, boolean save, String msg) {
        // Stamps the tip 500 ms past the current time and hands it to the overload below; a
        // positive time there makes a saved message use this timestamp.
        createWarnTipsMessage(sessionId, msgType, save, msg, System.currentTimeMillis() + 500);
    }

    /**
     * Rewrites content and push text to a label for gift, both truth types, big-face stickers and
     * fee messages only; other types come back unchanged, and a null message returns null.
     */
    public static IMMessage setContent(IMMessage message) {
        if (message != null) {
            if (MessageType.fromMessage(message) == MessageType.custom_gift) {
                message.setContent(TIPS_CONTENT_GIFT);
                message.setPushContent(TIPS_CONTENT_GIFT);
            } else if (MessageType.fromMessage(message) == MessageType.custom_truth_question ||
                    MessageType.fromMessage(message) == MessageType.custom_truth_request){
                message.setContent(TIPS_CONTENT_TRUTH);
                message.setPushContent(TIPS_CONTENT_TRUTH);
            } else if (MessageType.fromMessage(message) == MessageType.custom_bqmm_big_face){
                message.setContent(TIPS_CONTENT_BQ);
                message.setPushContent(TIPS_CONTENT_BQ);
            } else if (MessageType.fromMessage(message) == MessageType.custom_fee){
                message.setContent(TIPS_CONTENT_FEE);
                message.setPushContent(TIPS_CONTENT_FEE);
            }
        }
        return message;
    }

    public static void createWarnTipsMessage(String sessionId, int tipType, boolean save, String msg, long time) {
        BaseCustomAttachment attachment = null;
        // tipType 1 gives a signal, 2 a signal acknowledgement, 3 a tip that carries msg, and 4 a
        // ping; any other value returns before a message is built.
        if (tipType == 1) {
            attachment = new SignalAttachment();
        } else if(tipType == 2){
            attachment = new SignalAckAttachment();
        } else if(tipType == 3){
            TipAttachment tipAttachment = new TipAttachment();
            tipAttachment.setMsg(msg);
            attachment = tipAttachment;
        } else if(tipType == 4){
            attachment = new PingAttachment();
        }
        if(attachment == null) return;
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // Local notices are kept out of the unread count so they do not raise the session badge.
        config.enableUnreadCount = false;
        message.setConfig(config);
        // The sender is set to the peer account and the status to success, so the stored notice
        // reads as an already-delivered incoming message rather than an outgoing one waiting to be
        // sent.
        message.setFromAccount(sessionId);
        message.setStatus(MsgStatusEnum.success);
        // Pings are labeled as a tip; the signal, acknowledgement and tip types all get the
        // warning label.
        if(tipType == 4){
            message.setContent(TIPS_CONTENT_TIPS);
        } else {
            message.setContent(TIPS_CONTENT_WARN);
        }
        // With save false the built message is neither stored nor returned, so the call has no
        // lasting effect.
        if (save) {
            // A positive time stores the message with that timestamp; zero or a negative time uses
            // the plain save, with no timestamp argument.
            if (time > 0) {
                NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, time);
            } else {
                NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
            }
        }
    }
}
