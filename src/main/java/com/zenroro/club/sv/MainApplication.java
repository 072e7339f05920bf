/*
 * Starts the process-wide services once in onCreate, in a fixed order, and exposes this
 * Application through static getters and a React Native host. The static instance is stored before
 * any helper starts, so getInstance and getContext return null before onCreate and this object for
 * the rest of it. One static observer sends incoming audio and video calls to the call screen, and
 * it is registered near the end of start-up. The React host supplies a single package that builds
 * three native modules.
 */
package com.zenroro.club.sv;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.luck.picture.lib.widget.toast.ToastDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.rn.ApiModule;
import com.zenroro.club.sv.rn.EventEmitterModule;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.OaidHelper;
import com.zenroro.club.sv.util.DefaultSizes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's Application: starts the process-wide helpers that the screens wait for, and hosts the
 * React Native screens' native modules.
 */
public class MainApplication extends Application {
    /**
     * Set once in onCreate and null until then; both static getters return it unchanged.
     */
    private static MainApplication instance;

    /** An incoming call opens the call screen with the from type and rt_id that the caller's extra carries. */
    private static final Observer<AVChatData> INCOMING_CALL = data -> {
        // A null or empty extra is parsed as an empty object, so getIntValue yields 0 and
        // getString yields null for the absent keys rather than the parse failing.
        JSONObject from = JSON.parseObject(TextUtils.isEmpty(data.getExtra()) ? "{}" : data.getExtra());
        // The type read from the extra is passed in two argument positions, and a new empty
        // ImCheck is created for every incoming call.
        AVChatLauncher.launchAVChat(data, from.getIntValue("type"), new ImCheckResponse.ImCheck(), true, from.getIntValue("type"), from.getString("rt_id"));
    };

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, React Native loads the packaged JavaScript bundle and
            // shows no developer menu.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // A new list of the three modules is built for each React context the package is
            // given, so no module instance is shared between contexts.
            return Collections.singletonList(reactContext -> new ArrayList<NativeModule>(Arrays.asList(
                    new ApiModule(reactContext), new HybridRouterModule(reactContext), new EventEmitterModule(reactContext))));
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that every helper started below can already reach the context through
        // the static getters.
        instance = this;
        ActivityTracker.register(this);
        ToastDialog.createToastConfig().setContext(this);
        // The Java decoders, so that images also load where no native library can (the Robolectric host).
        Fresco.initialize(this, null, null, false);
        ChatManager.init(this);
        HttpClientManager.setContext(this);
        LoginManager.getInstance().init(this);
        OneKeyLoginManager.getInstance().init(this, "YOUR_ONEKEY_APP_ID", null);
        NimUIKit.init(this);
        // The room's pager, video, camera preview and dialogs measure themselves by the screen's pixels.
        DefaultSizes.defaultMargin = getResources().getDisplayMetrics().widthPixels;
        DefaultSizes.defaultHeight = getResources().getDisplayMetrics().heightPixels;
        SessionLauncher.init();
        // Registered after NimUIKit and SessionLauncher are set up; the true flag registers the
        // observer rather than removing it.
        AVChatManager.getInstance().observeIncomingCall(INCOMING_CALL, true);
        new OaidHelper(null).requestOaid(this);
        AnalyticsTracker.getInstance().initAnalytics(this);
    }
}
