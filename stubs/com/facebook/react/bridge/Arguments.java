// Stand-in for React Native's Arguments (com.facebook.react.bridge).
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }
}
