/*
 * Singleton that runs the carrier login flow and reports its results. init stores the context,
 * carrier helper and encryption key, and the other methods read those fields. setListener
 * registers the single receiver, and notifyToken, notifyError and notifyFinish pass results to it.
 * openLoginAuthPage and submitLogin both check the shared ShanYanState.loginRequestAllowed flag.
 * The login methods either open the auth page from cached carrier values, fall back to
 * RequestDispatcher, or call authnHelper and then turn its token into an encrypted token string.
 */
package com.chuanglan.shanyan_sdk.auth;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.ShanYanState;
import com.chuanglan.shanyan_sdk.core.RequestDispatcher;
import com.chuanglan.shanyan_sdk.utils.AuthPageUtil;
import com.chuanglan.shanyan_sdk.utils.CryptoUtil;
import com.chuanglan.shanyan_sdk.utils.FormatUtil;
import com.chuanglan.shanyan_sdk.utils.LogUtil;
import com.chuanglan.shanyan_sdk.utils.RequestThrottle;
import com.chuanglan.shanyan_sdk.utils.SharedPreferenceUtil;
import com.chuanglan.shanyan_sdk.utils.SimUtil;
import com.cmic.sso.sdk.auth.AuthnHelper;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class AuthManager {

    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a reference
     * to a half-built instance.
     */
    private static volatile AuthManager instance;

    private Context context;
    private String encryptKey;

    /**
     * Set by init. requestLoginAuth calls it without a null check, while requestMobileToken checks
     * it before calling quitAuthActivity.
     */
    AuthnHelper authnHelper;

    private boolean started = false;
    public static boolean inProgress;

    private AuthListener listener;

    /**
     * The lock is taken only while instance is still null. The second check inside it stops two
     * threads that both saw null from each creating an instance.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * The CTCC page needs three cached values: number, access code and gwAuth. If any of them is
     * empty, the request goes to RequestDispatcher.dispatch instead. Otherwise onStart runs before
     * the page opens with appId and appKey.
     */
    private void startCtccLogin(String operator, String appId, String appKey, boolean isFinish, long clickTime, long initTime, long requestStartTime) {
        String fakeMobile = (String) SharedPreferenceUtil.get(context, "ctcc_number", "");
        String accessCode = (String) SharedPreferenceUtil.get(context, "ctcc_accessCode", "");
        String gwAuth = (String) SharedPreferenceUtil.get(context, "ctcc_gwAuth", "");
        if (!FormatUtil.isNotEmpty(fakeMobile) || !FormatUtil.isNotEmpty(accessCode) || !FormatUtil.isNotEmpty(gwAuth)) {
            RequestDispatcher.getInstance().dispatch(3, "CTCC", initTime, requestStartTime);
        } else {
            RequestDispatcher.getInstance().onStart();
            AuthPageUtil.open(context, "CTCC", accessCode, fakeMobile, gwAuth, appId, appKey, isFinish, clickTime, initTime, requestStartTime);
        }
    }

    /**
     * Works like the CTCC path but needs only the fake mobile and the access code. The page opens
     * with empty gwAuth, appId and appKey.
     */
    final void startCuccLogin(String operator, boolean isFinish, long clickTime, long initTime, long requestStartTime) {
        started = true;
        String fakeMobile = (String) SharedPreferenceUtil.get(context, "cucc_fakeMobile", "");
        String accessCode = (String) SharedPreferenceUtil.get(context, "cucc_accessCode", "");
        if (!FormatUtil.isNotEmpty(fakeMobile) || !FormatUtil.isNotEmpty(accessCode)) {
            RequestDispatcher.getInstance().dispatch(3, "CUCC", initTime, requestStartTime);
        } else {
            RequestDispatcher.getInstance().onStart();
            AuthPageUtil.open(context, "CUCC", accessCode, fakeMobile, "", "", "", isFinish, clickTime, initTime, requestStartTime);
        }
    }

    /**
     * onStart runs before loginAuth. The carrier result comes back later through a
     * LoginAuthTokenListener that holds this manager, the operator and the three timing values.
     */
    final void authorize(String operator, String appId, String appKey, boolean isFinish, long clickTime, long initTime, long requestStartTime) {
        RequestDispatcher.getInstance().onStart();
        requestLoginAuth(operator, appId, appKey, isFinish, clickTime, initTime, requestStartTime);
    }

    final void notifyFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void requestLoginAuth(String operator, String appId, String appKey, boolean isFinish, long clickTime, long initTime, long requestStartTime) {
        authnHelper.loginAuth(appId, appKey, new LoginAuthTokenListener(this, operator, isFinish, clickTime, initTime, requestStartTime));
    }

    /**
     * Builds a JSON payload from the app id, carrier token, the cached DID and uuid, a fixed
     * version and type "0". It encrypts the payload, Base64-encodes it and wraps it as {"token":
     * ...} for notifyToken with code 1000.
     */
    final void requestMobileToken(String operator, String operatorType, String token, boolean isFinish, long clickTime, long initTime, long requestStartTime) {
        try {
            String appId = (String) SharedPreferenceUtil.get(this.context, "appId", "");
            String accountFlag = (String) SharedPreferenceUtil.get(this.context, "accountFlag", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ap", appId);
            jsonObject.put("tk", token);
            jsonObject.put("dd", SharedPreferenceUtil.get(this.context, "DID", ""));
            jsonObject.put("ud", SharedPreferenceUtil.get(this.context, "uuid", ""));
            jsonObject.put("vs", "2.3.1.1");
            jsonObject.put("tp", "0");
            String key = CryptoUtil.deriveKey(this.encryptKey);
            // The derived key is split into a 16-character IV and a remaining secret key. A
            // derived key shorter than 16 characters throws here, and the catch below reports it
            // as error 1014.
            String iv = key.substring(0, 16);
            String skey = key.substring(16);
            String encryptedData = Base64.encodeToString(CryptoUtil.encrypt(jsonObject.toString().getBytes("utf-8"), iv, skey), 11);
            JSONObject value = new JSONObject();
            // The appId goes into the token only when accountFlag is exactly "1". For example,
            // operatorType "2", appId "ab" and flag "1" give "A2ab-<data>", while an empty flag or
            // any other value gives "A2-<data>".
            String finalToken = FormatUtil.isNotEmpty(accountFlag) ? "1".equals(accountFlag) ? "A" + operatorType + appId + "-" + encryptedData : "A" + operatorType + "-" + encryptedData : "A" + operatorType + "-" + encryptedData;
            value.put("token", finalToken);
            notifyToken(1000, operator, value.toString(), token, clickTime, initTime, requestStartTime);
            // The auth activity is closed only after the success callback has been sent.
            if (isFinish && authnHelper != null) {
                authnHelper.quitAuthActivity();
            }
        } catch (Exception e) {
            LogUtil.error("ExceptionShanYanTask", "getMobileNum--Exception_e=" + e.toString());
            notifyError(1014, operator, FormatUtil.errorResult(1014, e.getClass().getSimpleName(), "getMobileNum--Exception_e=" + e.toString()), 3, "1014", e.getClass().getSimpleName(), clickTime, initTime, requestStartTime);
            if (isFinish && authnHelper != null) {
                authnHelper.quitAuthActivity();
            }
        }
    }

    /**
     * With no listener set, the error is dropped without notice. notifyToken and notifyFinish
     * behave the same way.
     */
    public void notifyError(int code, String function, String message, int type, String vendorCode, String vendorMessage, long clickTime, long initTime, long requestStartTime) {
        if (listener != null) {
            listener.onError(code, function, message, type, vendorCode, vendorMessage, clickTime, initTime, requestStartTime);
        }
    }

    public void notifyToken(int code, String function, String data, String token, long clickTime, long initTime, long requestStartTime) {
        if (listener != null) {
            listener.onSuccess(code, function, data, token, clickTime, initTime, requestStartTime);
        }
    }

    public void init(Context context, AuthnHelper authnHelper, String encryptKey) {
        this.context = context;
        this.authnHelper = authnHelper;
        this.encryptKey = encryptKey;

    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    /**
     * getAndSet is atomic, so only a call that finds the flag true queues a LoginTask. Repeated or
     * concurrent calls made while the flag is false are dropped without any error callback.
     */
    public void submitLogin(ExecutorService executor, boolean isFinish, String networkType, String apiType, String encrypt1, long clickTime, long initTime) {
        //增加防重复，防止外部调用该方法二次发起
        if (ShanYanState.loginRequestAllowed.getAndSet(false)) {
            executor.execute(new LoginTask(this, isFinish, encrypt1, clickTime, initTime, networkType, apiType));
        }
    }

    public void openLoginAuthPage() {
        String operator;
        String message;
        String vendorMessage;
        if (context != null) {
            // These two timestamps are taken once, before the checks. They serve as the init and
            // request times for both the dispatch call and the throttle and exception errors.
            long l = SystemClock.uptimeMillis();
            long l2 = System.currentTimeMillis();
            try {
                // Uses get rather than getAndSet, so opening the page leaves the flag that
                // submitLogin clears unchanged.
                if (RequestThrottle.canRequest(context) && ShanYanState.loginRequestAllowed.get()) {
                    //拉起授权页时间
                    ShanYanState.authPageUptime = SystemClock.uptimeMillis();
                    ShanYanState.authPageTime = System.currentTimeMillis();
                    ShanYanState.authPageStarted.set(true);
                    RequestDispatcher.getInstance().dispatch(3, null, l, l2);
                    ShanYanState.authPageClosed = false;
                    return;
                }
                // Reached when RequestThrottle refuses the request or the login flag is false. It
                // is reported as error 1031, the "requests too frequent" message.
                operator = SimUtil.getOperator(context);
                int errorCode = 1031;
                vendorMessage = "拉起授权页请求频繁";
                message = FormatUtil.errorResult(errorCode, vendorMessage, vendorMessage);
                int type = 3;
                String vendorCode = String.valueOf(errorCode);

                long currentClickTime = SystemClock.uptimeMillis();

                notifyError(errorCode, operator, message, type, vendorCode, vendorMessage, currentClickTime, l, l2);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("ExceptionShanYanTask", "openLoginAuthMethod--Exception_e=" + e.toString());
                operator = SimUtil.getOperator(context);
                String vendorCode = String.valueOf(1014);

                message = FormatUtil.errorResult(1014, e.getClass().getSimpleName(), "openLoginAuthMethod--Exception_e=" + e.toString());
                vendorMessage = e.getClass().getSimpleName();

                long currentClickTime = SystemClock.uptimeMillis();
                notifyError(1014, operator, message, 3, vendorCode, vendorMessage, currentClickTime, l, l2);
            }
        } else {
            // A null context means init has not run, so error 1014 "not initialized" is sent with
            // fresh timestamps, because l and l2 exist only in the other branch.
            operator = SimUtil.getOperator(context);
            String vendorMessage2 = "未初始化";
            message = FormatUtil.errorResult(1014, vendorMessage2, vendorMessage2);
            vendorMessage = "未初始化";

            long currentClickTime = SystemClock.uptimeMillis();
            long currentInitTime = SystemClock.uptimeMillis();
            long currentRequestTime = System.currentTimeMillis();
            int errorCode = 1014;
            String vendorCode = String.valueOf(errorCode);
            notifyError(errorCode, operator, message, 3, vendorCode, vendorMessage, currentClickTime, currentInitTime, currentRequestTime);
        }
    }

    /**
     * Receiver for the results above. onSuccess gets the JSON token data and the raw carrier
     * token. onError gets a code, an error type and the vendor code and message as strings.
     */
    public interface AuthListener {
        void onSuccess(int code, String function, String data, String token, long clickTime, long initTime, long requestStartTime);

        void onError(int code, String function, String message, int type, String vendorCode, String vendorMessage, long clickTime, long initTime, long requestStartTime);

        void onFinish();
    }
}
