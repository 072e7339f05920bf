/*
 * Converts dp to whole pixels using the system display density, rounding to nearest.
 */
package com.zenroro.club.sv.util;

import android.content.res.Resources;

public class DensityUtils2 {
    // 把多少dp值转换为像素Px
    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
