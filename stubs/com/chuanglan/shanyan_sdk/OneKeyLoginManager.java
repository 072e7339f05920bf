// Stand-in for the ShanYan one-key login SDK's entry point: a sign-in service on a device with no SIM card.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.auth.AuthManager;
import com.chuanglan.shanyan_sdk.auth.OneKeyLoginHandler;
import com.chuanglan.shanyan_sdk.core.RequestDispatcher;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.utils.FormatUtil;
import com.chuanglan.shanyan_sdk.utils.SimUtil;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;

/**
 * Prefetching a number and opening the auth page go through the SDK's own AuthManager and
 * RequestDispatcher; with no SIM card they end in an error code, as on a device without one.
 */
public class OneKeyLoginManager {

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private ShanYanUIConfig portraitConfig;
    private boolean loadingVisible;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        AuthManager.getInstance().init(this.context, AuthnHelper.getInstance(this.context), appId);
        OneKeyLoginHandler.getInstance().init(this.context, appId);
        RequestDispatcher.getInstance().init(this.context);
        // This stub reports 1022 at once without contacting any server, while the SDK's init
        // answers only after its own initialization request.
        if (listener != null) {
            main.post(() -> listener.getInitStatus(1022, FormatUtil.errorResult(1022, "init", "init")));
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String operator = SimUtil.getOperator(context);
        // With a SIM this reports 1022 without any carrier request, while the SDK's prefetch asks
        // the carrier for the number first.
        int code = SimUtil.hasSim(context) ? 1022 : 1023;
        String result = FormatUtil.errorResult(code, operator, code == 1023 ? "no SIM card" : "prefetched");
        main.post(() -> listener.getPhoneInfoStatus(code, result));
    }

    /**
     * The landscape config is dropped here, while the SDK keeps it for the auth page in landscape
     * orientation.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        this.portraitConfig = portrait;
    }

    public ShanYanUIConfig getAuthThemeConfig() {
        return portraitConfig;
    }

    /** The page opens only when the dispatcher gets a number; its errors reach openListener. */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        AuthManager.getInstance().setListener(new AuthManager.AuthListener() {
            @Override
            public void onSuccess(int code, String function, String data, String token, long clickTime, long initTime, long requestStartTime) {
                main.post(() -> loginListener.getOneKeyLoginStatus(code, data));
            }

            @Override
            public void onError(int code, String function, String message, int type, String vendorCode, String vendorMessage, long clickTime, long initTime, long requestStartTime) {
                main.post(() -> openListener.getOpenLoginAuthStatus(code, message));
            }

            @Override
            public void onFinish() {
                ShanYanState.loginRequestAllowed.set(true);
            }
        });
        long now = SystemClock.uptimeMillis();
        if (context == null) {
            AuthManager.getInstance().notifyError(1014, SimUtil.getOperator(null), FormatUtil.errorResult(1014, "未初始化", "未初始化"), 3, "1014", "未初始化", now, now, System.currentTimeMillis());
            return;
        }
        AuthManager.getInstance().openLoginAuthPage();
    }

    /**
     * This only records the flag, while the SDK shows or hides the auth page's loading view.
     */
    public void setLoadingVisibility(boolean visible) {
        loadingVisible = visible;
    }

    public void finishAuthActivity() {
        ShanYanOneKeyActivity activity = ShanYanOneKeyActivity.activityReference == null ? null : ShanYanOneKeyActivity.activityReference.get();
        if (activity != null) {
            activity.finish();
        }
        ShanYanState.authPageClosed = true;
    }
}
