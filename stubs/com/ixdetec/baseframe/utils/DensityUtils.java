// Stand-in for the BQMM sticker SDK's density helper.
package com.ixdetec.baseframe.utils;

import android.content.res.Resources;

public class DensityUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
