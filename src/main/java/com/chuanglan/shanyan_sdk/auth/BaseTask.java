/*
 * Abstract base whose subclasses implement prepare, receiving an Android Context.
 */
package com.chuanglan.shanyan_sdk.auth;

import android.content.Context;

public abstract class BaseTask {

    public abstract void prepare(Context context);
}
