/*
 * Exposes native services to React Native JavaScript as the module named "Api": constants, HTTP
 * posts carrying the login parameters, file and recording uploads, toasts, dialogs, the permission
 * settings dialog and a trace-point refresh. post passes its promise to
 * ResolvingTextResponseHandler, and uploadRecord passes its promise to SaveResultCallback; both
 * receive this module. Bridge calls do not run on the UI thread, so the loading indicator is
 * posted to the main looper.
 */
package com.zenroro.club.sv.rn;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.MainApplication;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.EventKeys;
import com.zenroro.club.sv.util.FileUploader;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zy.tianwo.chat.R;

import analytics.trace.point.TracePointTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ApiModule extends ReactContextBaseJavaModule {

    private static final String E_API_ERROR = "E_API_ERROR";

    public ApiModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // The value sent to JavaScript is the color resource id integer, not the resolved color.
        constants.put("colorPrimary", R.color.main_color);
        constants.put("app", "chatapp");
        constants.put("host", "api.chatapp.example");
        constants.put("isProduction", true);
        constants.put("versionRN", "0.61.5");
        constants.put("versionCode", 83);
        constants.put("versionName", "1.0.783");
        return constants;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.Api.
        return "Api";
    }

    @ReactMethod
    void loading(final boolean loading, final Promise promise) {
        // ShowLoadingRunnable gets the module and the flag. The promise resolves at once, before
        // the runnable has run on the main thread.
        new Handler(Looper.getMainLooper()).post(new ShowLoadingRunnable(this, loading));
        promise.resolve(true);
    }

    @ReactMethod
    void post(String path, ReadableMap reqData, final Promise promise) {
        // Starts from the login parameters, so each request from JavaScript carries them; a
        // reqData key with the same name overwrites the login value.
        Map<String, String> params = CommonUtils.getLoginParams();
        if (reqData != null) {
            ReadableMapKeySetIterator iterator = reqData.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                // Values are converted by ReactMapConverter and stringified, and keys whose
                // converted value is null are left out of the request.
                Object value = ReactMapConverter.getValue(reqData, key);
                if (value != null) {
                    params.put(key, value.toString());
                }
            }
        }
        // post never resolves the promise itself; rspData and the promise go to the response
        // handler, which settles it.
        final WritableMap rspData = Arguments.createMap();
        // path is relative; DomainConfig.buildUrl makes it a full URL, as the gift fragments do
        // for /account/charge_gift.
        String finalUrl = DomainConfig.buildUrl(path);
        HttpClientManager.postWithBuvid(finalUrl, new RequestParams(params), new ResolvingTextResponseHandler(this, promise, rspData));
    }

    @ReactMethod
    void readPublicParams(Promise promise) {
        // Gives JavaScript the same login parameters that post adds to each request, as string
        // values.
        WritableMap writableMap = Arguments.createMap();
        Map<String, String> params = CommonUtils.getLoginParams();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            writableMap.putString(entry.getKey(), entry.getValue());
        }
        promise.resolve(writableMap);
    }

    @ReactMethod
    void showPermissionSettingDialog(ReadableArray permissions) {
        // Entries that are not strings are skipped, so only permission names reach the settings
        // dialog.
        List<Object> rawList = ReactMapConverter.toList(permissions);
        ArrayList<String> permissionList = new ArrayList<>();
        for (int i = 0; i < rawList.size(); i++) {
            Object obj = rawList.get(i);
            if (obj instanceof String) {
                permissionList.add((String) obj);
            }
        }
        AndPermissionCheck.showSettingDialog(getCurrentActivity(), permissionList);
    }

    @ReactMethod
    void upLoadQiniu(String filepath, String token, String key, Promise promise) {

        // Removes a file: scheme so the uploader gets a plain filesystem path; for example,
        // "file:/sdcard/a.jpg" becomes "/sdcard/a.jpg".
        if (filepath.startsWith("file:")) {
            filepath = filepath.replace("file:", "");
        }

        Configuration config = new Configuration.Builder().zone(DomainConfig.uploadZone()).build();
        UploadManager uploadManager = new UploadManager(config);
        // The object is stored under the session's sex value followed by the current milliseconds,
        // and the promise resolves with this realKey.
        String realKey = SessionState.getInstance().getSex() + "" + System.currentTimeMillis();

        HashMap<String, String> params = new HashMap<>();
        // The options pass key and an empty params map, with a progress handler that does nothing
        // and a cancellation signal that never cancels.
        UploadOptions opt = new UploadOptions(params, key, true, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });

        uploadManager.put(filepath, realKey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // With no ResponseInfo the handler returns, and the promise is neither resolved
                // nor rejected.
                if (info == null) return;
                try {
                    // Only HTTP 200 resolves; any other status rejects with code "1" and a message
                    // asking the user to resubmit.
                    if (info.statusCode == 200) {
                        promise.resolve(realKey);
                    } else {
                        promise.reject("1", "提交失败，请重新提交");
                    }
                } catch (Exception e) {
                    promise.reject("0", "");
                }
            }
        }, opt);
    }

    @ReactMethod
    void uploadRecord(String duration, String filepath, final Promise promise) {
        // File.length() returns 0 for a missing file, so size is then sent as "0".
        File wfile = new File(filepath);
        HashMap<String, String> privateParams = CommonUtils.getLoginParams();
        privateParams.put("deviceSystemName", "android");
        privateParams.put("version_code", LoginManager.getInstance().getSdkVersion() + "");
        privateParams.put("duration", duration);
        privateParams.put("size", wfile.length() + "");
        privateParams.put("type", "2");
        FileUploader uploader = FileUploader.getInstance();
        // The filename is the current milliseconds followed by the session's sex value, with a
        // .wav extension.
        String filename = System.currentTimeMillis() + SessionState.getInstance().getSex() + ".wav";

        BaseActivity activity = (BaseActivity) getCurrentActivity();
        // Shows the activity's loading dialog before the upload; the activity is passed to
        // SaveResultCallback together with the promise.
        activity.loading();
        uploader.setUploadListener(new SaveResultCallback(this, activity, promise));
        uploader.upload(wfile, filename, "msg", DomainConfig.buildUrl("/social/autoreply/add"), privateParams, "audio/wav");
    }

    @ReactMethod
    void toast(String message, boolean longToast) {
        // Uses the application context, so a toast does not need a current activity.
        Toast.makeText(MainApplication.getContext(), message, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @ReactMethod
    void openDialog(String type, String path, Promise promise) {
        // Only "videoAuth" opens a dialog, which gets path and a fixed title; other types do
        // nothing, and in both cases the promise resolves if it was given.
        switch (type) {
            case "videoAuth":
                new VideoAuthDialog(getCurrentActivity(), "去视频认证", path).show();
                break;
        }
        if (promise != null) {
            promise.resolve(true);
        }
    }

    @ReactMethod
    void nativeRefreshTracePoint() {
        // Passes EventKeys.TRACE_POINT_KEY and an empty string to TracePointTracker.refresh;
        // nothing is returned to JavaScript.
        TracePointTracker.refresh(EventKeys.TRACE_POINT_KEY, "");
    }
}
