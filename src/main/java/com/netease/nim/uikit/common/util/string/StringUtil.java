package com.netease.nim.uikit.common.util.string;

/**
 * Text forms of numbers.
 */
public class StringUtil {

    /** A fraction between 0 and 1 as a whole percentage, e.g. 0.42 as "42%". */
    public static String getPercentString(float percent) {
        return Math.round(percent * 100) + "%";
    }
}
