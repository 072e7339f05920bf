package com.netease.nim.uikit;

/**
 * IM start-up state: IM_LOGOUT is set when the IM account logs out (NimUIKit.logout) and cleared
 * by the next successful IM login.
 */
public class NIMInitManager {

    public static boolean IM_LOGOUT = false;
}
