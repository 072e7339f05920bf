// Stand-in for the ShanYan SDK's format helper.
package com.chuanglan.shanyan_sdk.utils;

import org.json.JSONObject;

public class FormatUtil {

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty() && !"null".equals(s);
    }

    /** The JSON text that the SDK's listeners receive with an error code. */
    public static String errorResult(int code, String message, String innerDesc) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("innerDesc", innerDesc).toString();
        } catch (Exception e) {
            return "{\"code\":" + code + "}";
        }
    }
}
