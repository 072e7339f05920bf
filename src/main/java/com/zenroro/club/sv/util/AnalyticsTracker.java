/*
 * Wraps the Sensors analytics SDK in a singleton that getInstance creates on first use.
 * initAnalytics must run first: it configures and starts the SDK, then registers app-wide super
 * properties. The event methods each build a JSONObject of properties and send it through track,
 * except trackInstall, which goes through trackInstallation. rankingModule is static state that
 * setRankingModule writes and trackMainPage reads when the referrer is "ranking". trackMainPage
 * and trackGreetMessage send nothing unless the session score is 1.
 */
package com.zenroro.club.sv.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.session.SessionState;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class AnalyticsTracker {
    /**
     * Created by getInstance on the first call and reused for every later call.
     */
    private static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance() {
        if (instance == null) { instance = new AnalyticsTracker();}
        return instance;
    }

    public void initAnalytics(Context context) {
        try {
            // isTestMode always returns false, so the production project URL is the one used here.
            final String saServerUrl = isTestMode() ? "https://sa.tracking.example/sa?project=default" : "https://sa.tracking.example/sa?project=production";
            SAConfigOptions options = new SAConfigOptions(saServerUrl);
            // SDK logging is on only in test mode or for a debuggable build, so release builds log
            // nothing; app crash tracking is also enabled.
            options.setAutoTrackEventType(3)
                    .enableLog(isTestMode() || isDebugBuild(context))
                    .enableTrackAppCrash();
                    SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(255);
                    
            SensorsDataAPI.startWithConfigOptions(context, options);

            JSONObject properties = new JSONObject();
            properties.put("appName", getAppName(context));
            properties.put("versionCode", NetworkUtils.getSdkVersion(context));
            // The SDK attaches super properties to every later event, so no event method adds
            // appName or versionCode itself.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            // An exception skips the remaining steps, so the SDK may be left unstarted or without
            // super properties; the exception is printed, not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Shared by every caller and starts empty, so a "ranking" main-page event reports an empty
     * pageModule until setRankingModule has been called.
     */
    public static String rankingModule = "";
    
    public void setRankingModule(String module) {
        AnalyticsTracker.rankingModule = module;
    }

    public void trackInstall(String channel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("channel", channel);
            // Sent under the fixed event name AppInstall, with the channel as its only property.
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackWechatLoginClick() {
        try {
            JSONObject properties = new JSONObject();
            track("wechatLoginClick", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOtherPhoneClick() {
        try {
            JSONObject properties = new JSONObject();
            track("otherPhoneNumber", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackPhoneLoginClick(String scenario) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("loginMethod", scenario);
            track("phoneLoginClick", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUserId(int uid) {
        // A uid of 0 or below sets nothing in the profile.
        if (uid > 0) { SensorsDataAPI.sharedInstance().profileSet("uid", uid); }
    }

    public void login(int uid) {
        // Uses the same guard as setUserId; the SDK login id is the decimal string, so 42 becomes
        // "42".
        if (uid > 0) { SensorsDataAPI.sharedInstance().login(Integer.toString(uid)); }
    }

    /**
     * The common sink for the event methods; it has no catch of its own, so a caller that uses it
     * directly receives any SDK exception.
     */
    public void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public String getAnonymousId() {
        return SensorsDataAPI.sharedInstance().getAnonymousId();
    }

    public static boolean isDebugBuild(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            // Debuggable means the FLAG_DEBUGGABLE bit is set in the application flags; any
            // exception counts as not debuggable.
            return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isTestMode() {
        return false;
    }

    private static CharSequence getAppName(Context context) {
        // Returns a fixed name and never reads context.
        return "tianwo";
    }

    public void trackFriendsAlert(String alertScenario) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("alertScenario", alertScenario);
            track("friendsAlert", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackRechargeAlert(String scenario, String alertScenario) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("scenario", scenario);
            properties.put("alertScenario", alertScenario);
            track("rechargeAlert", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackGetCode(String phoneNumber, String scenario, boolean success, String reason) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("phone", phoneNumber);
            properties.put("scenario", scenario);
            properties.put("isSuccess", success);
            // reason is sent only on failure and only if it is non-empty; for example,
            // success=false with "timeout" adds it, while success=true never does.
            if (!success && !TextUtils.isEmpty(reason)) { properties.put("reason", reason); }
            track("getCode", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackMainPage(String pageReferrer, String pageModule, String toUid) {
        int vipLevel = SessionState.getInstance().getScore();
        // Only a session score of exactly 1 is tracked; any other value returns before any
        // properties are built.
        if (vipLevel != 1) { return; }
        
        try {
            JSONObject properties = new JSONObject();
            // A null pageReferrer throws NullPointerException at the equals check below; the catch
            // absorbs it, so no event is sent.
            properties.put("pageReferrer", pageReferrer);

            // 当referrer为ranking时上报rankingModule变量，否则上报原始pageModule参数
            if (pageReferrer.equals("ranking")) {
                properties.put("pageModule", rankingModule);
            } else {
                properties.put("pageModule", pageModule);
            }

            properties.put("toUid", toUid);
            track("userMainPage", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackGreetMessage(String toUid, String messageContent) {
        int vipLevel = SessionState.getInstance().getScore();
        // Uses the same score gate as trackMainPage.
        if (vipLevel != 1) { return; }
        
        try {
            JSONObject properties = new JSONObject();
            properties.put("toUid", toUid);
            properties.put("messageContent", messageContent);
            track("checkGreetMessage", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
