/*
 * ActionListener variant with an empty onFailed, for callers needing only success.
 */
package com.netease.nim.uikit.support.permission;

/**
 * 权限请求只关注成功的回调
 */
public abstract class SuccessActionListener extends ActionListener {
    @Override
    public abstract void onSuccess();

    @Override
    public void onFailed() {

    }
}
