/*
 * Static chat-gating helpers: one checks the clock and a stored night do-not-disturb setting, and
 * the other maps a restriction code to user-facing text.
 */
package com.zenroro.club.sv.util;

import android.content.Context;

import com.zenroro.club.sv.common.utils.SpUtils;

import java.util.Calendar;

/**
 * 聊天限制逻辑
 */
public class ChatRestrictions {

    /**
     * 8点至23点之间，或未开启夜间免打扰时返回true
     */
    public static boolean isChatAllowedNow(Context ctx) {
        Calendar cal = Calendar.getInstance();
        // Hours 8 through 23 inclusive are always allowed, so only 00:00–07:59 consults the
        // setting.
        if (cal.get(Calendar.HOUR_OF_DAY) >= 8 && cal.get(Calendar.HOUR_OF_DAY) <= 23) {
            return true;
        }
        SpUtils sp = SpUtils.getInstance(ctx, "file_settings");
        boolean value = (boolean) sp.get("setting_imdnd_night", false);
        // The setting defaults to false, so night chat is allowed unless it has been switched on.
        return !value;
    }

    /**
     * 获取聊天限制提示文字
     */
    public static String getChatRestrictionMessage(int restrictionType) {
        if (restrictionType == 1) {
            return "只有亲密度达到1级才可以聊天,先去发私信聊天吧。";
        } else if (restrictionType == 2) {
            return "只有亲密度达到2级才可以聊天,先去发私信聊天吧。";
        } else if (restrictionType == 3) {
            return "能量不足,请充值";
        } else if (restrictionType == 4) {
            return "网络异常,未获取到聊天配置,请重新进入";
        }
        // Any code other than 1–4 returns null, which callers must handle.
        return null;
    }
}
