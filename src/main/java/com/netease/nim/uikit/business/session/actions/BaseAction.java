package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.Serializable;

/**
 * One button of the input panel's "more" area. The panel gives it its container and position;
 * the request codes it makes carry that position, so the panel hands each result back to it.
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;
    private transient Container container;
    private transient int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    /** A request code that names this action (its position) and the given code (0..255). */
    public int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    /** The action that made requestCode: its position, or -1 for a code it didn't make. */
    public static int indexOfRequestCode(int requestCode) {
        return (requestCode >> 8) - 1;
    }

    protected void sendMessage(IMMessage message, File file) {
        ModuleProxy proxy = container.proxy.get();
        if (proxy != null) {
            proxy.sendMessage(message, file);
        }
    }

    public abstract void onClick();

    /** A result of what this action started; requestCode is its own code (0..255). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
