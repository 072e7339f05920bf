// Stand-in for React Native's ReactContextBaseJavaModule (com.facebook.react.bridge): a native module bound to its context.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    /** The activity in front, or null while none is. */
    public final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }
}
