package com.zenroro.club.sv.effect.config;

import android.content.Context;

import com.zenroro.club.sv.message.ChatManager;

import java.io.File;

/**
 * Where the gift effects lie on the device: the app's files/gift folder holds one file per gift
 * (id.webp, id.svga) and the default effects by kind (default_N).
 */
public class GiftResourceConfig {

    public static File getGiftDir(Context context) {
        return new File(context.getFilesDir(), "gift");
    }

    /** The file of a gift or effect in the gift folder, or null when the device lacks it. */
    public static String getPath(Context context, String name) {
        File file = new File(getGiftDir(context), name);
        return file.isFile() ? file.getPath() : null;
    }

    /** The default effect of a kind (5: the flash of gift 4), or null when the device lacks it. */
    public static String getDefaultPath(int type) {
        return getPath(ChatManager.getAppContext(), "default_" + type);
    }
}
