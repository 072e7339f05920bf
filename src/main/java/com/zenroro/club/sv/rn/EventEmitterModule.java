package com.zenroro.club.sv.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Native module through which the native side tells the React Native screens about events such as
 * their fragment becoming visible or hidden.
 */
public class EventEmitterModule extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;

    public EventEmitterModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "EventEmitter";
    }

    /**
     * Does nothing until the React instance has made this module.
     */
    public static void emitEvent(String event) {
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, null);
        }
    }
}
