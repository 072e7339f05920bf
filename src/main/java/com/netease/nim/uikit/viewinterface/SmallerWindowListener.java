package com.netease.nim.uikit.viewinterface;

/**
 * Told when a call screen shrinks into its floating window, so the host screen closes.
 */
public interface SmallerWindowListener {
    void currentFinish();
}
