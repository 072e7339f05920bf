/*
 * Maps NIM SDK messages to the app's display categories, each with an integer code and a label.
 * fromMessage reads the SDK message type; for call and custom messages it also uses the
 * attachment's class or inner type to pick a finer category. isCustomBar uses that result to test
 * for three of the categories. SDK types that no branch names end up as undef.
 */
package com.zenroro.club.sv.message.type;

import com.zenroro.club.sv.chat.attachment.AvChatCustomAttachment;
import com.zenroro.club.sv.chat.attachment.BqmmAttachment;
import com.zenroro.club.sv.chat.attachment.BurnAttachment;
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
import com.zenroro.club.sv.chat.attachment.SystemTipsAttachment;
import com.zenroro.club.sv.chat.attachment.TextAttachment;
import com.zenroro.club.sv.chat.attachment.TipAttachment;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public enum MessageType {
    undef(-1, "Unknown"),
    text(0, ""),
    image(1, "图片"),
    audio(2, "语音"),
    video(3, "视频"),
    location(4, "位置"),
    notification(5, "通知消息"),
    file(6, "文件"),
    avchat(7, "音视频通话"),
    avchat_audio(8, "音频通话"),
    avchat_video(9, "视频通话"),
    tip(10, "提醒消息"),
    custom(100, "自定义消息"),

    custom_gift(1001, "礼物消息"),
    custom_truth_request(1002,"私密真心话,发起"),
    custom_truth_question(1003,"私密真心话,问答"),
    custom_bqmm(1004,"表情云文本消息"),
    custom_bqmm_big_face(1005,"表情云大表情消息"),
    custom_fee(1006, "恋爱学费消息"),
    custom_system_tips(1007,"系统提示能量，豆，亲密度变化通知"),
    custom_bar_text(1008,"阅后即焚，文本"),
    custom_bar_audio(1009,"阅后即焚，语音"),
    custom_bar_image(1009,"阅后即焚，图片"),
    custom_warn(1010,"IM警告消息"),
    custom_tips(1011,"IM提示消息"),
    custom_huati(1012,"趣味话题"),
    custom_kefu(1013,"客服消息"),
    custom_sweet_circle_gift(1014,"动态礼物消息"),
    custom_sweet_circle_comment(1015,"动态评论消息");

    /**
     * True for custom_bar_text, custom_bar_audio and custom_bar_image, which fromMsgType picks for
     * custom messages carrying a TextAttachment, CustomAudioAttachment or CustomFileAttachment.
     * msg must not be null, because fromMessage reads its type directly.
     */
    public static boolean isCustomBar(IMMessage msg){
        MessageType type = MessageType.fromMessage(msg);
        return MessageType.custom_bar_audio == type || MessageType.custom_bar_image == type || MessageType.custom_bar_text == type;
    }

    private final int code;
    /**
     * Package-visible display text; text has an empty label.
     */
    final String label;

    MessageType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns the code fixed in the constant declaration, for example 1012 for custom_huati.
     */
    public final int getCode() {
        return code;
    }

    /**
     * IMMessage中的消息类型到界面展示的messageType转换
     */
    public static MessageType fromMessage(IMMessage msg) {
        // Throws NullPointerException for a null msg, because nothing checks it before its type is
        // read.
        return fromMsgType(msg.getMsgType(), msg.getAttachment());
    }

    // 根据IMMessage消息体中的消息类型以及辅助数据转换成messageType
    private static MessageType fromMsgType(MsgTypeEnum source, MsgAttachment attachment) {
        // Enum constants are compared with ==, which is correct for enums. Each listed SDK type
        // returns from its own branch, and any unlisted value falls through to undef at the end.
        if (source == MsgTypeEnum.text) {
            return text;
        } else if (source == MsgTypeEnum.image) {
            return image;
        } else if (source == MsgTypeEnum.audio) {
            return audio;
        } else if (source == MsgTypeEnum.video) {
            return video;
        } else if (source == MsgTypeEnum.location) {
            return location;
        } else if (source == MsgTypeEnum.notification) {
            return notification;
        } else if (source == MsgTypeEnum.file) {
            return file;
        } else if (source == MsgTypeEnum.avchat) {
            // Call messages split on the attachment's AVChatType: VIDEO gives avchat_video, any
            // other type gives avchat_audio, and a null attachment gives the generic avchat.
            AVChatAttachment attch = (AVChatAttachment) attachment;
            if(attch != null) {
                if( attch.getType() == AVChatType.VIDEO) {
                    return avchat_video;
                }else {
                    return avchat_audio;
                }
            }
            return avchat;
        } else if (source == MsgTypeEnum.tip) {
            return tip;
        } else if (source == MsgTypeEnum.custom) {
            // Among custom messages, a null attachment stops here with the generic custom.
            // Attachments that are also SweetCircleGiftAttachment or SweetCircleAttachment are
            // checked inside their GiftAttachment and BqmmAttachment branches, so those categories
            // are chosen before custom_gift or the Bqmm content test.
            if(attachment == null) {
                return custom;
            }
            if(attachment instanceof GiftAttachment) {
                if(attachment instanceof SweetCircleGiftAttachment){
                    return custom_sweet_circle_gift;
                }
                return custom_gift;
            }
            if(attachment instanceof BurnAttachment) {
                return custom_truth_request;
            }
            if(attachment instanceof MediaAttachment) {
                return custom_truth_question;
            }
            if(attachment instanceof NoticeAttachment) {
                return custom_huati;
            }
            if(attachment instanceof BqmmAttachment) {
                if(attachment instanceof SweetCircleAttachment){
                    return custom_sweet_circle_comment;
                }
                // A Bqmm content type of 2 gives custom_bqmm and a type of 1 gives
                // custom_bqmm_big_face. Any other value, or null content, skips the rest of this
                // else-if chain and ends at the generic custom below.
                BqmmAttachment b = (BqmmAttachment) attachment;
                if(b != null && b.getContent() != null) {
                    if(b.getContent().getType() == 2) {
                        return custom_bqmm;
                    }else if(b.getContent().getType() == 1) {
                        return custom_bqmm_big_face;
                    }
                }
            } else if(attachment instanceof SystemTipsAttachment) {
                return custom_system_tips;
            }else if(attachment instanceof TextAttachment) {
                return custom_bar_text;
            }else if(attachment instanceof CustomAudioAttachment) {
                return custom_bar_audio;
            }else if(attachment instanceof CustomFileAttachment) {
                return custom_bar_image;
            }else if(attachment instanceof SignalAttachment
                    || attachment instanceof SignalAckAttachment
                    || attachment instanceof MessageAttachment
                    || attachment instanceof TipAttachment) {
                // Four different attachment classes all map to custom_warn.
                return custom_warn;
            }
            else if(attachment instanceof PingAttachment) {
                return custom_tips;
            }
            else if(attachment instanceof AvChatCustomAttachment) {
                // A type of 3 maps to avchat_audio and any other value maps to avchat_video. The
                // SDK call branch above instead falls back to avchat_audio.
                AvChatCustomAttachment attch = (AvChatCustomAttachment) attachment;
                if(attch != null) {
                    if( attch.getType() == 3 ) {
                        return avchat_audio;
                    }else {
                        return avchat_video;
                    }
                }
                return avchat;
            }else if(attachment instanceof KefuLinksAttachment) {
                return custom_kefu;
            }

            // Reached by custom messages whose attachment matches none of the classes above, and
            // by Bqmm attachments whose content type is neither 1 nor 2.
            return custom;
        }
        // Only reached for MsgTypeEnum values that none of the branches above names.
        return undef;
    }
}
