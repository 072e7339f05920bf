/*
 * Single-method callback that receives a Context and a root View.
 */
package com.chuanglan.shanyan_sdk.ui;

import android.content.Context;
import android.view.View;

public interface ViewCallback {
    void onViewReady(Context context, View root);
}
