// Stand-in for the ShanYan SDK's auth page launcher.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

public class AuthPageUtil {

    public static void open(Context context, String operator, String accessCode, String fakeMobile, String gwAuth, String appId,
                            String appKey, boolean isFinish, long clickTime, long initTime, long requestStartTime) {
        Intent intent = new Intent(context, ShanYanOneKeyActivity.class)
                .putExtra("operator", operator).putExtra("accessCode", accessCode).putExtra("fakeMobile", fakeMobile)
                .putExtra("isFinish", isFinish).putExtra("clickTime", clickTime).putExtra("initTime", initTime)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
