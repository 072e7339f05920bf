package com.netease.nim.uikit.common.ui.recyclerview.listener;

/**
 * Item clicks of the kit's lists; TAG names their log lines.
 */
public class SimpleClickListener {

    public static final String TAG = "SimpleClickListener";
}
