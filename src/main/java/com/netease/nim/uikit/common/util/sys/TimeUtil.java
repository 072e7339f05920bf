package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for chat items, countdowns and record keys.
 */
public class TimeUtil {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "yyyyMMdd" of the given moment. */
    public static String getDateString(long millis) {
        return format("yyyyMMdd", millis);
    }

    /** "HHmmss" of the given moment. */
    public static String getTimeString(long millis) {
        return format("HHmmss", millis);
    }

    /** A duration in milliseconds as whole seconds, rounded to the nearest. */
    public static long getSecondsByMilliseconds(long milliseconds) {
        return Math.round(milliseconds / 1000.0);
    }

    /** A countdown in milliseconds as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String formatTime(long milliseconds) {
        return secToTime((int) (Math.max(0, milliseconds) / 1000));
    }

    /** Seconds as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String secToTime(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /** Today's 00:00 in milliseconds. */
    public static long getTodayStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A message time as a list shows it: "HH:mm" today, "昨天 HH:mm" yesterday, the date in this
     * year, the full date before; abbreviate drops the clock time from the older ones.
     */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        long todayStart = getTodayStartTime();
        String clock = format("HH:mm", millis);
        if (millis >= todayStart) {
            return clock;
        }
        if (millis >= todayStart - 24L * 3600 * 1000) {
            return abbreviate ? "昨天" : "昨天 " + clock;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String date = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                ? format("M月d日", millis) : format("yyyy年M月d日", millis);
        return abbreviate ? date : date + " " + clock;
    }
}
