// Stand-in for China Unicom's one-key login SDK tools: clears the cached number and access code.
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {

    public static void clearCache(Context context) {
        context.getSharedPreferences("shanyan_share_data", Context.MODE_PRIVATE).edit()
                .remove("cucc_fakeMobile").remove("cucc_accessCode").apply();
    }
}
