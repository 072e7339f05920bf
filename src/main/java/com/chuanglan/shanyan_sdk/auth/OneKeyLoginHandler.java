/*
 * Singleton that completes a one-key login. finishLogin maps the operator to a type code, and
 * requestOneKeyLogin encrypts a JSON payload of app, token, auth code and device values into a
 * token string. Results go through AuthManager's singleton: notifyToken on success, or notifyError
 * with code 1014 on any exception. When isFinish is set, the one-key activity is closed, if still
 * alive, before either report. init must supply the context and key first, because the preference
 * reads and key derivation use them.
 */
package com.chuanglan.shanyan_sdk.auth;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.utils.CryptoUtil;
import com.chuanglan.shanyan_sdk.utils.FormatUtil;
import com.chuanglan.shanyan_sdk.utils.LogUtil;
import com.chuanglan.shanyan_sdk.utils.SharedPreferenceUtil;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.sdk.base.api.ToolUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OneKeyLoginHandler {

    /**
     * getInstance locks on AuthManager.class, the same lock AuthManager.getInstance uses.
     */
    private static volatile OneKeyLoginHandler instance;

    private Context context;
    private String key;

    public static OneKeyLoginHandler getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginHandler();
                }
            }
        }
        return instance;
    }

    private void requestOneKeyLogin(String operatorType, String operator, String token, String authCode, boolean isFinish, long clickTime, long start) {
        // This timestamp is taken before any work and is passed along with both the success report
        // and the error report.
        long current = SystemClock.uptimeMillis();
        try {
            String appId = (String) SharedPreferenceUtil.get(this.context, "appId", "");
            String accountFlag = (String) SharedPreferenceUtil.get(this.context, "accountFlag", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ap", appId);
            jsonObject.put("tk", token);
            // Unlike AuthManager's payload, this one also carries the carrier auth code under
            // "au".
            jsonObject.put("au", authCode);
            jsonObject.put("dd", SharedPreferenceUtil.get(this.context, "DID", ""));
            jsonObject.put("ud", SharedPreferenceUtil.get(this.context, "uuid", ""));
            jsonObject.put("vs", "2.3.1.1");
            jsonObject.put("tp", "0");
            String key = CryptoUtil.deriveKey(this.key);
            // The first 16 characters of the derived key become the IV and the rest the secret
            // key. A shorter derived key throws and ends up in the catch below.
            String iv = key.substring(0, 16);
            String skey = key.substring(16);
            String encryptedData = Base64.encodeToString(CryptoUtil.encrypt(jsonObject.toString().getBytes("utf-8"), iv, skey), 11);
            JSONObject value = new JSONObject();
            // The appId is added only when accountFlag equals "1". For example, type "3", appId
            // "ab" and flag "1" give "A3ab-<data>", while any other flag gives "A3-<data>".
            value.put("token", FormatUtil.isNotEmpty(accountFlag) ? "1".equals(accountFlag) ? "A" + operatorType + appId + "-" + encryptedData : "A" + operatorType + "-" + encryptedData : "A" + operatorType + "-" + encryptedData);
            if (isFinish) {
                finishOneKeyActivity();
            }
            String finalToken = value.toString();
            // The stored "timeend" is reset to 0 on success only, before the success callback
            // fires.
            SharedPreferenceUtil.put(context, "timeend", 0L);
            AuthManager.getInstance().notifyToken(1000, operator, finalToken, token, current, clickTime, start);
        } catch (Exception e) {
            // Any failure closes the activity first when isFinish is set, then reports error 1014
            // with the exception's simple class name.
            e.printStackTrace();
            if (isFinish) {
                finishOneKeyActivity();
            }
            LogUtil.error("ExceptionShanYanTask", "getMobileNum--Exception_e=" + e.toString());
            AuthManager.getInstance().notifyError(1014, operator, FormatUtil.errorResult(1014, e.getClass().getSimpleName(), "getMobileNum--Exception_e=" + e.toString()), 3, "1014", e.getClass().getSimpleName(), current, clickTime, start);
        }
    }

    private void finishOneKeyActivity() {
        // Closes the activity only if the weak reference exists and its activity has not been
        // collected.
        WeakReference<ShanYanOneKeyActivity> weakReference = ShanYanOneKeyActivity.activityReference;
        if (weakReference != null && weakReference.get() != null) {
            ShanYanOneKeyActivity.activityReference.get().finish();
        }
    }

    public void init(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public void finishLogin(String operator, String token, String authCode, boolean isFinish, long clickTime, long start) {
        LogUtil.info("ProcessShanYanLogger", "_getOneKeyLoginStatus_isFinish=" + isFinish);
        String operatorType;
        // "CUCC" clears the ToolUtils cache and maps to type "2". Any other operator, including
        // null, maps to "3".
        if ("CUCC".equals(operator)) {
            ToolUtils.clearCache(context);
            operatorType = "2";
        } else {
            operatorType = "3";
        }
        requestOneKeyLogin(operatorType, operator, token, authCode, isFinish, clickTime, start);
    }
}
