package com.netease.nim.uikit.business.session.module;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.lang.ref.WeakReference;

/**
 * What the panels of one chat share: the screen, the other side's account and the session type,
 * and the screen's ModuleProxy (held weakly, so a panel never keeps a closed screen).
 */
public class Container {

    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final WeakReference<ModuleProxy> proxy;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = new WeakReference<>(proxy);
    }
}
