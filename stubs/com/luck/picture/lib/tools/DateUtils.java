// Stand-in for PictureSelector's DateUtils (com.luck.picture.lib): durations in milliseconds as clock text.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {
    private DateUtils() {
    }

    /** "mm:ss", the minutes counting on past an hour; 75000 gives "01:15". */
    public static String timeParse(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** "mm:ss" within the hour; 300000 gives "05:00". */
    public static String timeParseMinute(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        return String.format(Locale.US, "%02d:%02d", (seconds / 60) % 60, seconds % 60);
    }
}
