/*
 * Keeps process-wide flags, backed by the file_settings store, for whether the gift tip has been
 * shown for im and for live, and whether the wheel tip has been shown. Each flag is read lazily
 * once and then cached. The save and mark methods write the store and the cache together, and
 * resetTips forces a reread. getTipsState turns the im or live flag and an amount into the shared
 * TipsState.
 */
package com.zenroro.club.sv.room.view.gift;

import android.content.Context;

import com.zenroro.club.sv.common.utils.SpUtils;

/**
 * 礼物提醒帮助类
 */

public class GiftTipsHelper {
    /**
     * Cached copies of the saved flags; each Loaded flag records whether its Shown flag has been
     * read from file_settings since start or since the last resetTips.
     */
    private static boolean imTipsShown;
    private static boolean imTipsLoaded;
    private static boolean liveTipsShown;
    private static boolean liveTipsLoaded;


    /**
     * 送礼提示状态
     */
    public static class TipsState {
        private boolean showTip;
        private boolean enableGift;

        public boolean isShowTip() {
            return showTip;
        }

        public boolean isEnableGift() {
            return enableGift;
        }

        public void setShowTip(boolean showTip) {
            this.showTip = showTip;
        }

        public void setEnableGift(boolean enableGift) {
            this.enableGift = enableGift;
        }
    }

    /**
     * One shared instance is returned by every getTipsState call, and each call overwrites both
     * fields, so callers must read it before the next call.
     */
    private static TipsState tipsState = new TipsState();

    /**
     * Marks every cached flag unloaded and false, so the next getTipsState or isWheelTipsShown
     * call reads file_settings again.
     */
    public static void resetTips() {
        imTipsLoaded = false;
        liveTipsLoaded = false;
        imTipsShown = false;
        liveTipsShown = false;
        wheelTipsLoaded = false;
        wheelTipsShown = false;
    }

    /**
     * Reads the im or live flag, defaulting to false when unset, and marks it loaded so later
     * calls use the cache.
     */
    private static void loadTipsSettings(Context context, boolean isIm) {
        SpUtils spUtils = SpUtils.getInstance(context, "file_settings");
        Boolean defaultValue = false;
        if (isIm) {
            imTipsShown = (Boolean) spUtils.get("gift_tips_im", defaultValue);
            imTipsLoaded = true;
        } else {
            liveTipsShown = (Boolean) spUtils.get("gift_tips_live", defaultValue);
            liveTipsLoaded = true;
        }

    }

    // 未保存过提示状态时显示提示；已保存时仅在金额超过 500000 时置 enableGift
    public static GiftTipsHelper.TipsState getTipsState(Context context, boolean isIm, int amount) {
        boolean showTip = false;
        boolean enableGift = true;

        boolean shown;
        if (isIm) {
            if (!imTipsLoaded) {
                loadTipsSettings(context, true);
            }
            shown = imTipsShown;
        } else {
            if (!liveTipsLoaded) {
                loadTipsSettings(context, false);
            }
            shown = liveTipsShown;
        }

        // Worked numbers once the flag is saved: amount 500000 gives enableGift false and 500001
        // gives true; showTip stays false either way.
        if (shown) {
            if (amount <= 500000) {
                enableGift = false;
            }
        } else {
            showTip = true;
        }

        tipsState.setEnableGift(enableGift);
        tipsState.setShowTip(showTip);
        return tipsState;
    }

    private static boolean wheelTipsShown;
    private static boolean wheelTipsLoaded;

    /**
     * Writes the wheel flag and updates the cache but leaves wheelTipsLoaded alone, so an unloaded
     * state still rereads the store on the next isWheelTipsShown call.
     */
    public static void markWheelTipsShown(Context context) {
        SpUtils spUtils = SpUtils.getInstance(context, "file_settings");
        spUtils.put("wheel_surf_tips", true);
        wheelTipsShown = true;
    }

    /**
     * Writes the im or live flag and updates the cache, so later getTipsState calls stop asking
     * for the tip; the loaded flag is left as it was.
     */
    public static void saveTipsShown(Context context, boolean isIm) {
        SpUtils spUtils = SpUtils.getInstance(context, "file_settings");
        Boolean value = true;
        if (isIm) {
            spUtils.put("gift_tips_im", value);
            imTipsShown = true;
        } else {
            spUtils.put("gift_tips_live", value);
            liveTipsShown = true;
        }

    }

    /**
     * Reads the wheel flag once, defaulting to false, then answers from the cache until resetTips
     * clears it.
     */
    public static boolean isWheelTipsShown(Context context) {
        if (!wheelTipsLoaded) {
            wheelTipsShown = (Boolean) SpUtils.getInstance(context, "file_settings").get("wheel_surf_tips", false);
            wheelTipsLoaded = true;
        }

        return wheelTipsShown;
    }
}
