// Stand-in for the BQMM sticker SDK's message helper: a message is a JSON array of [text, type] pairs (type "0" text, "1" emoji).
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;

import org.json.JSONArray;

import java.util.List;

public class BQMMMessageHelper {

    public static JSONArray getFaceMessageData(Emoji emoji) {
        return new JSONArray().put(new JSONArray().put(emoji.getEmoCode()).put("1"));
    }

    public static String getFaceMessageString(Emoji emoji) {
        return emoji.getEmoText() == null ? "" : "[" + emoji.getEmoText() + "]";
    }

    /** Text stays text; an emoji becomes its text in brackets. */
    public static String getMixedMessageString(List<Object> content) {
        StringBuilder sb = new StringBuilder();
        if (content != null) {
            for (Object o : content) {
                sb.append(o instanceof Emoji ? getFaceMessageString((Emoji) o) : String.valueOf(o));
            }
        }
        return sb.toString();
    }

    /** The readable text of a message array: each pair's text (an emoji code in brackets). */
    public static String getMsgCodeString(JSONArray array) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            JSONArray pair = array.optJSONArray(i);
            if (pair == null) {
                sb.append(array.optString(i));
            } else if ("1".equals(pair.optString(1))) {
                sb.append('[').append(pair.optString(0)).append(']');
            } else {
                sb.append(pair.optString(0));
            }
        }
        return sb.toString();
    }
}
