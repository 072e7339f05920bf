package com.zenroro.club.sv.live.state;

/**
 * Process-wide flags shared by the live, call and pay screens.
 */
public class CallFlags {
    /** The user agreed to watch or call over mobile data. */
    public static boolean allowMobileData = false;
    /** The anchor agreed to stream over mobile data. */
    public static boolean mobileDataLive = false;
    /** The first-recharge offer applies to this user; a successful payment clears it. */
    public static boolean firstPay = false;
}
