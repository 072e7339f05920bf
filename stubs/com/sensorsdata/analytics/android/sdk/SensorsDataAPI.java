// Stand-in for the SensorsData analytics SDK: keeps the events and profile it is given in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final String anonymousId = UUID.randomUUID().toString();
    private final Map<String, Object> superProperties = new HashMap<>();
    private final Map<String, Object> profile = new HashMap<>();
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    private SAConfigOptions options;
    private String loginId;
    private int flushNetworkPolicy;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public void setFlushNetworkPolicy(int policy) {
        flushNetworkPolicy = policy;
    }

    public void registerSuperProperties(JSONObject properties) {
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            superProperties.put(key, properties.opt(key));
        }
    }

    /**
     * Records an ordinary event each time it is called; the SDK sends the install event only once
     * per install.
     */
    public void trackInstallation(String event, JSONObject properties) {
        track(event, properties);
    }

    public void track(String event, JSONObject properties) {
        try {
            JSONObject record = new JSONObject().put("event", event).put("distinct_id", getDistinctId());
            // Only the registered super properties go in before the event's own, which win on a
            // clash; the SDK also adds its preset device and app properties.
            JSONObject merged = new JSONObject(superProperties);
            if (properties != null) {
                for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                    String key = it.next();
                    merged.put(key, properties.opt(key));
                }
            }
            events.add(record.put("properties", merged));
        } catch (Exception ignored) {
        }
    }

    public void profileSet(String property, Object value) {
        profile.put(property, value);
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    private String getDistinctId() {
        return loginId != null ? loginId : anonymousId;
    }
}
