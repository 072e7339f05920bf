/*
 * Turns attachment JSON of the form {"type": code, "data": {...}} into attachment objects, and
 * builds the same envelope for outgoing ones. parse picks a class by code. Codes 8 and 9 build
 * SDK-derived audio and file attachments directly from the data. All other codes are
 * BaseCustomAttachment subclasses filled through loadJson. Each custom class's toJson calls
 * buildAttachmentJson, so the code it passes must match a case here for the message to parse back
 * into the same class.
 */
package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class CustomAttachmentParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    public static String buildAttachmentJson(int type, JSONObject jsonObject) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null data object is left out, giving just {"type":code}; RawJsonAttachment produces
        // this output when its stored string fails to parse.
        if (jsonObject != null) {
            object.put(KEY_DATA, jsonObject);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        BaseCustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing or non-numeric type throws here; the catch below then logs the raw json,
            // and parse returns null.
            int type = object.getInteger(KEY_TYPE);
            switch (type){
                // Audio and file attachments take the data object in their constructors and return
                // at once, skipping loadJson. A null data object makes their loader throw, and
                // parse then returns null.
                case 8: {
                    return new CustomAudioAttachment(object.getJSONObject(KEY_DATA));
                }
                case 9: {
                    return new CustomFileAttachment(object.getJSONObject(KEY_DATA));
                }
                case 7:
                    attachment = new TextAttachment();
                    break;
                case 10:
                    attachment = new SignalAttachment();
                    break;
                case 11:
                    attachment = new SignalAckAttachment();
                    break;
                case 12:
                    attachment = new MessageAttachment();
                    break;
                case 13:
                    attachment = new PingAttachment();
                    break;
                case 100:
                    attachment = new BqmmAttachment();
                    break;
                case 3:
                    attachment = new UserAttachment();
                    break;
                case 2001:
                    attachment = new TipAttachment();
                    break;
                case 2:
                    attachment = new GiftAttachment();
                    break;
                case 201:
                case 202:
                case 203:
                case 205:
                case 206:
                case 207:
                case 208:
                case 209:
                case 210:
                case 212:
                case 213:
                case 214:
                case 215:
                case 216:
                case 217:
                case 218:
                case 219:
                case 220:
                case 221:
                case 223:
                case 224:
                case 225:
                case 226:
                case 227:
                case 228:
                case 229:
                case 231:
                    // The code is passed through, so each of these system tips keeps its own
                    // value. Codes in this range that have no case, such as 204 and 211, fall to
                    // default.
                    attachment = new SystemTipsAttachment(type);
                    break;
                case 222:
                    attachment = new AvChatCustomAttachment();
                    break;
                case 4:
                    attachment = new MediaAttachment();
                    break;
                case 51:
                    attachment = new NoticeAttachment();
                    break;
                case 5:
                    attachment = new BurnAttachment();
                    break;
                case 400:
                    attachment = new SweetCircleAttachment();
                    break;
                case 401:
                    attachment = new SweetCircleGiftAttachment();
                    break;
                case 230:
                    attachment = new KefuLinksAttachment();
                    break;
                default:
                    // Unknown codes still yield an attachment, which keeps the data but not the
                    // code.
                    attachment = new RawJsonAttachment();
                    break;
            }
            attachment.loadJson(object.getJSONObject(KEY_DATA));
        }catch (Exception e){
            AppLogger.getInstance().log(json);
            AppLogger.getInstance().error(e);
        }
        return attachment;
    }
}
