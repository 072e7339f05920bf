// Stand-in for React Native's BaseJavaModule (com.facebook.react.bridge): a native module with the constants it gives JavaScript.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    /** The constants handed to JavaScript when the module loads; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
