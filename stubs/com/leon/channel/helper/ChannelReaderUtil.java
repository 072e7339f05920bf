// Stand-in for the APK channel reader: this build carries no channel block, so it reads none.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return null;
    }
}
