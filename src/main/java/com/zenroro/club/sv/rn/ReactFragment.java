/*
 * Hosts a React Native component inside a lazily shown fragment, using the app-wide
 * ReactNativeHost from MainApplication. ReactFragmentBuilder stores the component name and launch
 * options in the fragment's arguments. onCreate reads them and starts the root view, onCreateView
 * returns that view, and onDestroy unmounts it. Pause and resume are forwarded to the shared
 * ReactInstanceManager, and visibility changes reach JS as "visible", "hidden" and "lazyload"
 * events through EventEmitterModule. onBackPressed and onKeyEvent are public hooks for the host
 * activity to call.
 */
package com.zenroro.club.sv.rn;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.zenroro.club.sv.MainApplication;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import com.facebook.infer.annotation.Assertions;

public class ReactFragment extends LazyFragment {
    private static final String ARG_COMPONENT_NAME = "arg_component_name";
    private static final String ARG_LAUNCH_OPTIONS = "arg_launch_options";
    private Bundle launchOptions;
    private String componentName;
    private DoubleTapReloadRecognizer reactDevSupport;
    private ReactRootView rootView;

    /**
     * Every call goes to the application singleton, so all ReactFragments share one React
     * instance.
     */
    private ReactNativeHost getReactNativeHost() {
        return MainApplication.getInstance().getReactNativeHost();
    }

    /**
     * Private, so ReactFragmentBuilder.build is the only way to create a fragment with its
     * arguments set.
     */
    private static ReactFragment newInstance(String componentName, Bundle launchOptions) {
        ReactFragment fragment = new ReactFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COMPONENT_NAME, componentName);
        args.putBundle(ARG_LAUNCH_OPTIONS, launchOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisible() {
        EventEmitterModule.emitEvent("visible");
    }

    public void sendEvent(String event) {
        EventEmitterModule.emitEvent(event);
    }

    public void onBackPressed() {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            componentName = getArguments().getString(ARG_COMPONENT_NAME);
            launchOptions = getArguments().getBundle(ARG_LAUNCH_OPTIONS);
        }
        // A builder given a null component name fails here, before any root view is created.
        if (componentName == null) {
            throw new IllegalStateException("Cannot loadApp if component name is null");
        }
        reactDevSupport = new DoubleTapReloadRecognizer();
        // The root view is built once per fragment instance, not once per view creation, so
        // onCreateView returns this same view every time until onDestroy clears it.
        rootView = new RNGestureHandlerEnabledRootView(getContext());
        rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), componentName, launchOptions);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            rootView.unmountReactApplication();
            rootView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // hasInstance keeps the call from creating a React instance only to pause it. getActivity
        // is null once the fragment is detached.
        if (getReactNativeHost().hasInstance() && getActivity() != null) {
            getReactNativeHost().getReactInstanceManager().onHostPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getReactNativeHost().hasInstance() && getActivity() != null) {
            // The cast throws ClassCastException if the host activity does not implement
            // DefaultHardwareBackBtnHandler.
            getReactNativeHost().getReactInstanceManager().onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
        }
    }

    @Override
    public void onLazyLoad() {
        EventEmitterModule.emitEvent("lazyload");
    }

    @Override
    protected void onInvisible() {
        EventEmitterModule.emitEvent("hidden");
    }

    /**
     * Handles developer shortcuts, but only when developer support is on and an instance exists.
     * The menu key opens the dev options dialog, and a double-tapped R reloads the JS bundle.
     * Returns true when either one fired, so the caller can consume the key.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        if (getReactNativeHost().getUseDeveloperSupport() && getReactNativeHost().hasInstance()) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                result = true;
            }

            // reactDevSupport is set in onCreate, so this holds once the fragment has been
            // created.
            Assertions.assertNotNull(reactDevSupport);
            if (reactDevSupport.didDoubleTapR(keyCode, getActivity().getCurrentFocus())) {
                getReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
                result = true;
            }
        }
        return result;
    }

    public static class ReactFragmentBuilder {
        private final String componentName;
        private Bundle launchOptions;

        public ReactFragmentBuilder(String componentName) {
            this.componentName = componentName;
        }

        public ReactFragmentBuilder setLaunchOptions(Bundle options) {
            this.launchOptions = options;
            return this;
        }

        public ReactFragment build() {
            return newInstance(componentName, launchOptions);
        }
    }
}
