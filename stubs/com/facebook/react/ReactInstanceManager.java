// Stand-in for React Native's ReactInstanceManager: makes the context and the packages' native modules and follows the host activity; it runs no JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;

public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    /**
     * Reloading does nothing here, whereas React Native's dev support manager reloads the
     * JavaScript bundle.
     */
    private final DevSupportManager devSupportManager = () -> { };
    private DefaultHardwareBackBtnHandler backBtnHandler;

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(context);
        if (packages != null) {
            for (ReactPackage p : packages) {
                for (NativeModule module : p.createNativeModules(reactContext)) {
                    reactContext.addNativeModule(module);
                }
            }
        }
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        backBtnHandler = defaultBackButtonImpl;
        reactContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        reactContext.onHostPause();
    }

    /** No JavaScript takes the back press, so the host's default handling runs. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    /**
     * Shows nothing, unlike React Native, which opens the developer menu when developer support is
     * on.
     */
    public void showDevOptionsDialog() {
    }

    public DevSupportManager getDevSupportManager() {
        return devSupportManager;
    }
}
