package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Audio output facts of the device.
 */
public final class MediaUtil {

    public static final MediaUtil INSTANCE = new MediaUtil();

    private MediaUtil() {
    }

    /** True while a wired or Bluetooth headset takes the sound. */
    public boolean isHeadsetOn() {
        Context context = NimUIKit.getContext();
        AudioManager manager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager != null && (manager.isWiredHeadsetOn() || manager.isBluetoothA2dpOn() || manager.isBluetoothScoOn());
    }
}
