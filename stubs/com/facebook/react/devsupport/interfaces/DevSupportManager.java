// Stand-in for React Native's DevSupportManager: developer tools; with no packager or bundle, reloading has nothing to reload.
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
    void handleReloadJS();
}
