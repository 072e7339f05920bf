/*
 * Routes screen names from JS to one of three kinds of destination: a React Native screen hosted
 * in BrownFieldActivity, a native activity loaded by class name, or a web page in
 * BannerWebViewActivity. JS first calls configRoutes to install the route table, then calls push
 * or navigate, and both go through the static startActivity; native code can also call
 * startActivity directly. The table is static, so every module instance and every native caller
 * shares it, and a screen looked up before configRoutes has run is reported as invalid.
 * getConstants hands the three route type strings to JS so that route entries can use the same
 * values.
 */
package com.zenroro.club.sv.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.util.EventKeys;

import analytics.trace.point.TracePointTracker;

import java.util.HashMap;
import java.util.Map;

// Native module exported to JS. Used for page routing
public final class HybridRouterModule extends ReactContextBaseJavaModule {
    /**
     * Values of a route entry's "type" field; each one selects a branch of startActivity.
     */
    private static final String RT_RN = "rn";
    private static final String RT_NATIVE = "native";
    private static final String RT_H5 = "h5";

    private static final String TAG = HybridRouterModule.class.getSimpleName();

    /**
     * Route table keyed by screen name. Each value is expected to be a map with "type" and,
     * depending on the type, "target", "title", "url" or "api". configRoutes replaces the whole
     * table.
     */
    private static Map<String, Object> routes = new HashMap<>();

    public HybridRouterModule(ReactApplicationContext context) {
        super(context);
    }

    // Start new activity due to the route
    public static void startActivity(Activity activity, String screen, HashMap<String, Object> params, boolean noHistory) {
        // The lookup runs before the activity check, but its result is not used when the activity
        // is null, because a toast needs a context.
        Object rc = routes.get(screen);
        if (activity == null) {
            Log.e(TAG, "Screen invalid: " + screen);
            return;
        }
        // Screens with no entry and entries that are not maps both end here.
        if (!(rc instanceof Map)) {
            Toast.makeText(activity, "Screen invalid: " + screen, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> rm = (Map<String, Object>) rc;
        String type = (String) rm.get("type");
        if (RT_RN.equals(type)) {
            // An RN screen gets the screen name plus all parameters packed into one Bundle under
            // "params".
            Intent intent = new Intent(activity, BrownFieldActivity.class);
            intent.putExtra("screen", screen);
            Bundle bd = new Bundle();
            if (params != null) {
                // Only String, Boolean and Double values are copied. Any other type, including
                // Integer or Long, is logged and skipped.
                for (Map.Entry<String, Object> o : params.entrySet()) {
                  if (o.getValue() instanceof String) {
                      bd.putString(o.getKey(), (String) o.getValue());
                  } else if (o.getValue() instanceof Boolean) {
                      bd.putBoolean(o.getKey(), (boolean) o.getValue());
                  } else if (o.getValue() instanceof Double) {
                      double number = (double) o.getValue();
                      // Whole finite numbers within int range go in as int, others as double: 4.0 is
                      // stored as 4, while 2.5 stays 2.5. Maps, lists and null values are logged and dropped.
                      if (number == Math.floor(number) && !Double.isInfinite(number)
                              && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                          bd.putInt(o.getKey(), (int) number);
                      } else {
                          bd.putDouble(o.getKey(), number);
                      }
                  } else {
                      Log.e(TAG, "Unsupported parameter type");
                  }
                }
            }
            intent.putExtra("params", bd);
            if (noHistory) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            activity.startActivity(intent);
        } else if (RT_NATIVE.equals(type)) {
            try {
                // The "target" field holds a fully qualified activity class name. A name that
                // cannot be loaded falls to the catch below and shows the invalid-screen toast.
                Class<?> clazz = Class.forName((String) rm.get("target"));
                Log.d(TAG, clazz.toString());
                Intent intent = new Intent(activity, clazz);
                if (params != null) {
                    // Unlike the RN branch, parameters become top-level intent extras. They are
                    // converted by the same rules: 4.0 becomes int 4, and 2.5 stays a double.
                    for (Map.Entry<String, Object> o : params.entrySet()) {
                        if (o.getValue() instanceof String) {
                            intent.putExtra(o.getKey(), (String) o.getValue());
                        } else if (o.getValue() instanceof Boolean) {
                            intent.putExtra(o.getKey(), (boolean) o.getValue());
                        } else if (o.getValue() instanceof Double) {
                            double number = (double) o.getValue();
                            if (number == Math.floor(number) && !Double.isInfinite(number)
                                    && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                                intent.putExtra(o.getKey(), (int) number);
                            } else {
                                intent.putExtra(o.getKey(), (double) o.getValue());
                            }
                        } else {
                            Log.e(TAG, "Unsupported parameter type");
                        }
                    }
                }
                if (noHistory) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Screen invalid: " + screen, Toast.LENGTH_SHORT).show();
            }
        } else if (RT_H5.equals(type)) {
            Intent intent = new Intent(activity, BannerWebViewActivity.class);
            intent.putExtra("title", (String) rm.get("title"));
            // URL priority is an explicit "url" first, then a URL built by DomainConfig from the
            // "api" path, then the value stored in the "file_settings" preferences under the
            // "target" key. That last lookup defaults to an empty string.
            if (rm.get("url") != null) {
                intent.putExtra("hall_master_data", (String) rm.get("url"));
            } else if (rm.get("api") != null){
                intent.putExtra("hall_master_data", DomainConfig.buildUrl((String)rm.get("api")));
            } else {
                intent.putExtra("hall_master_data",
                        (String) SpUtils.getInstance(activity, "file_settings").get((String)rm.get("target"), ""));
            }
            if (noHistory) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Screen invalid: " + screen, Toast.LENGTH_SHORT).show();
        }
    }

    // Configuration API provided to JS
    @ReactMethod
    void configRoutes(ReadableMap map) {
        if (map == null) {
            return;
        }
        // Clearing first means any route missing from the new map stops resolving. A null map
        // returns early, which leaves the old table in place and records no trace event.
        routes.clear();
        routes.putAll(map.toHashMap());

        // Records that a route table was installed.
        TracePointTracker.track(EventKeys.ROUTES_CONFIGURED, "");
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put("RT_RN", RT_RN);
        constants.put("RT_NATIVE",RT_NATIVE);
        constants.put("RT_H5",RT_H5);
        return constants;
    }

    // Close current activity, same as window.history.go(-1)
    @ReactMethod
    void goBack() {
        // Does nothing when no activity is attached.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    // Open the screen with FLAG_ACTIVITY_NO_HISTORY set
    @ReactMethod
    void navigate(String screen, ReadableMap params) {
        // Null params start the screen with no extras. With FLAG_ACTIVITY_NO_HISTORY, the new
        // activity is not kept on the back stack once the user leaves it.
        startActivity(getCurrentActivity(), screen, params != null ? params.toHashMap() : null, true);
    }

    // Open the screen in a new activity that stays in the history
    @ReactMethod
    void push(String screen, ReadableMap params) {
        startActivity(getCurrentActivity(), screen, params != null ? params.toHashMap() : null, false);
    }

    @ReactMethod
    void toast(String message) {
        Activity activity = getCurrentActivity();
        Log.d(TAG, "toast(): " + message);
        if (activity != null) {
            // The toast is shown only when an activity is attached, but the message is logged
            // either way.
            Toast.makeText(getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getName() {
        // JS reaches this module under this name.
        return "HybridRouter";
    }
}
