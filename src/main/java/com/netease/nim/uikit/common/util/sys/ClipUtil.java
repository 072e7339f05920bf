package com.netease.nim.uikit.common.util.sys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Reads the install hint that a share or download page left on the clipboard: the text goes to
 * the server as cmasoinfo, and an all-digit text names the inviting user (fromuid).
 */
public final class ClipUtil {

    public static final ClipUtil INSTANCE = new ClipUtil();

    private ClipUtil() {
    }

    public String getCmasoinfo() {
        return getClipText();
    }

    public String getFromUid() {
        String text = getClipText();
        return TextUtils.isDigitsOnly(text) ? text : "";
    }

    private String getClipText() {
        Context context = NimUIKit.getContext();
        if (context == null) {
            return "";
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
