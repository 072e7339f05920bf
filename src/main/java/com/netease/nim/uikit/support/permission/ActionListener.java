/*
 * Callback pair that AndPermissionCheck calls with a permission request's outcome.
 */
package com.netease.nim.uikit.support.permission;

public abstract class ActionListener {
    public abstract void onSuccess();

    public abstract void onFailed();
}
