/*
 * Sends POST and GET calls through one shared AsyncHttpClient. Each request passes checkNetwork,
 * then prepareParams, which adds device and app fields and the "_buvid" id, then signParams, which
 * adds a timestamp and an MD5 "sign" over the sorted parameters. When a request needs a buvid that
 * is neither in memory nor stored, prepareParams starts a single fetch and queues the request.
 * BuvidResponseHandler then calls onBuvidFetched to replay the queue. setContext has to run before
 * any request.
 */
package com.zenroro.club.sv.common.net;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.common.net.bean.GetBuvidResponse;
import com.zenroro.club.sv.common.net.bean.NetRequestCache;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.OaidHelper;
import com.netease.nim.uikit.common.util.sys.ClipUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpClientManager {
    /**
     * Set by setContext and used for preferences, the network check and toasts; it is null until
     * then.
     */
    static Context context;
    /**
     * Shared by every request; its scheme registry maps http to port 80 and https to 443, or is
     * null if building it threw.
     */
    public static AsyncHttpClient client = new AsyncHttpClient(createSchemeRegistry());

    /**
     * Empty means unknown; hasBuvid fills it from preferences and BuvidResponseHandler sets it
     * after a fetch.
     */
    static String buvid = "";
    /**
     * Prevents parallel fetches: set in requestBuvid and cleared by BuvidResponseHandler on both
     * outcomes.
     */
    static boolean buvidRequesting = false;

    /**
     * Requests held back until a buvid arrives; null when nothing is queued, created on the first
     * queued request.
     */
    private static List<NetRequestCache> pendingRequests;

    public static void ensureBuvid() {
        if (!hasBuvid()) {
            requestBuvid();
        }
    }

    /**
     * Side effect: copies a stored buvid into the field, and when none is stored loadBuvid has
     * already started a fetch.
     */
    private static boolean hasBuvid() {
        if (TextUtils.isEmpty(buvid)) {
            buvid = loadBuvid();
            if (TextUtils.isEmpty(buvid)) {
                return false;
            }
        }
        return true;
    }

    private static String loadBuvid() {
        String buvid = (String) SpUtils.getInstance(HttpClientManager.context, "buvid_file").get("buvid_content", "");
        if (TextUtils.isEmpty(buvid)) {
            requestBuvid();
        }
        return buvid;
    }

    private static SchemeRegistry createSchemeRegistry() {
        try {
            SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 5000);
            HttpConnectionParams.setSoTimeout(params, 5000);

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", factory, 443));
            return registry;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * synchronized plus the flag lets only one fetch run at a time; e.g. after loadBuvid has
     * started one, the following call from prepareParams returns at once.
     */
    private static synchronized void requestBuvid() {
        if (buvidRequesting) {
            return;
        }
        buvidRequesting = true;
        Map<String, String> map = new HashMap<>();
        map.put("channel", String.valueOf(LoginManager.getInstance().getChannelId()));
        // The oaid is sent only when non-empty.
        if(OaidHelper.getOaid().length()>0){
            map.put("oaid",OaidHelper.getOaid());
        }
        map.put("androidid", Settings.System.getString(ChatManager.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("mac", CommonUtils.getWifiMacAddress(ChatManager.getAppContext()));
        map.put("cmasoinfo", ClipUtil.INSTANCE.getCmasoinfo());
        // Once the domain check has run the static base URL is used, otherwise the regular one.
        String url = DomainManager.INSTANCE.isDomainChecked() ? DomainConfig.buildStaticUrl("/trace/getbuvid") : DomainConfig.buildUrl("/trace/getbuvid");
        // Signed like other calls but not passed through prepareParams, so no _buvid or device
        // fields are added.
        client.post(url, signParams(new RequestParams(map)), new BuvidResponseHandler(GetBuvidResponse.class));
    }

    static void onBuvidFetched(boolean success) {
        flushPendingRequests(success);
    }

    public static void postWithBuvid(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        postRequestFull(null, url, params, responseHandler, true);
    }

    /**
     * Each queued request is sent again through postRequest, network check included, with
     * needsBuvid equal to success; after a failed fetch that is false, so requests go out with
     * whatever buvid is held instead of being queued again.
     */
    private static void flushPendingRequests(boolean success) {
        List<NetRequestCache> requests = pendingRequests;
        if (requests != null) {
            Iterator<NetRequestCache> it = requests.iterator();
            while (it.hasNext()) {
                NetRequestCache request = it.next();
                postRequest(request.getUrl(), request.getParams(), request.getResponseHandler(), success);
            }
            pendingRequests.clear();
        }
        // Reset to null so the next queued request starts a new list.
        pendingRequests = null;
    }

    public static void setContext(Context context) {
        HttpClientManager.context = context;
    }

    /**
     * Returns null when the request was queued for a buvid, and callers then send nothing;
     * otherwise returns the same params with the common fields added.
     */
    private static RequestParams prepareParams(String url, RequestParams params, AsyncHttpResponseHandler responseHandler, boolean needsBuvid) {
        // The buvid endpoint itself, in its buildUrl form, skips buvid handling.
        if (!url.equals(DomainConfig.buildUrl("/trace/getbuvid"))) {
            if (needsBuvid && !hasBuvid()) {
                requestBuvid();
                NetRequestCache cache = new NetRequestCache();
                cache.setUrl(url);
                cache.setParams(params);
                cache.setResponseHandler(responseHandler);
                if (pendingRequests == null) {
                    pendingRequests = new ArrayList<>();
                }
                pendingRequests.add(cache);
                return null;
            }
            // Added whenever the request is not queued, even with needsBuvid false, so the value
            // may be empty.
            params.put("_buvid", buvid);
        }
        params.put("deviceSystemName", "android");
        // The first matching app check wins; the main app sends no "_app" field.
        if (LoginManager.getInstance().isStrawberryApp()) {
            params.put("_app", "caomeichat");
        } else if (LoginManager.getInstance().isCherryApp()) {
            params.put("_app", "yingtaochat");
        } else if (LoginManager.getInstance().isNeighborApp()) {
            params.put("_app", "neighborchat");
        } else if (LoginManager.getInstance().isCatApp()) {
            params.put("_app", "catchat");
        } else if (!LoginManager.getInstance().isMainApp()) {
            params.put("_app", "tianwo");
        }
        params.put("version_code", "" + LoginManager.getInstance().getSdkVersion());
        params.put("mm", LoginManager.getInstance().getBrand() + " " + LoginManager.getInstance().getDeviceType() + " " + LoginManager.getInstance().getRomVersion());
        String uuid = LoginManager.getInstance().getUuid();
        String imel = LoginManager.getInstance().getImei();
        // The uuid is sent as "imei" and the imei value as "macaddress", and neither is sent
        // unless both are non-empty.
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(imel)) {
            params.put("imei", uuid);
            params.put("macaddress", imel);
        }
        // Sets the timeout on the shared client, so it applies to every request made through it.
        client.setTimeout(5000);
        AppLogger.getInstance().info("\nrequest url:" + url + "\nrequest params:" + params);
        return params;
    }

    public static void postRequest(String url, RequestParams params, AsyncHttpResponseHandler responseHandler, boolean needsBuvid) {
        postRequestFull(null, url, params, responseHandler, needsBuvid);
    }

    public static void postWithDialog(LoadingDialog dialog, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        postRequestFull(dialog, url, params, responseHandler, true);
    }

    public static void postRequestFull(LoadingDialog dialog, String url, RequestParams params, AsyncHttpResponseHandler responseHandler, boolean needsBuvid) {
        // The dialog is shown only after the network check passes; a failed check dismisses it.
        if (checkNetwork(dialog, responseHandler)) {
            if (dialog != null) {
                dialog.show();
            }
            RequestParams prepared = prepareParams(url, params, responseHandler, needsBuvid);
            if (prepared != null) {
                client.post(url, signParams(prepared), responseHandler);
            }
        }
    }

    public static void getRequest(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        if (checkNetwork(null, responseHandler)) {
            // Every GET needs a buvid except the domain-check call, so that call can run before
            // one exists.
            RequestParams prepared = prepareParams(url, params, responseHandler, !url.contains("/passport/domain_check"));
            if (prepared != null) {
                client.get(url, signParams(prepared), responseHandler);
            }
        }
    }

    private static boolean checkNetwork(LoadingDialog dialog, AsyncHttpResponseHandler responseHandler) {
        // A network type of -1 means no connection; the failure is then reported at once on the
        // calling thread.
        if (NetworkUtils.getNetworkType(context) == -1) {
            CommonUtils.showToast(context, "没有网络连接,请检查你的网络环境");
            if (responseHandler != null) {
                Throwable allByEcSearch = new Throwable("没有网络连接,请检查你的网络环境");
                // The two base handler types get their onFailure(Throwable) hook directly, which
                // skips onFailurePre and its DomainManager event; other handlers get the library
                // callback with status -1 and null headers and body.
                if (responseHandler instanceof BaseJsonResponseHandler) {
                    ((BaseJsonResponseHandler) responseHandler).onFailure(allByEcSearch);
                } else if (responseHandler instanceof JsonBeanResponseHandler) {
                    ((JsonBeanResponseHandler) responseHandler).onFailure(allByEcSearch);
                } else {
                    responseHandler.onFailure(-1, null, null, allByEcSearch);
                }
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            return false;
        }
        return true;
    }

    private static RequestParams signParams(RequestParams params) {
        // The timestamp is added before the text is read, so it is signed; "sign" itself is added
        // afterwards and is not part of the signed input.
        params.put("_timestamp", System.currentTimeMillis());
        String queryString = params.toString();
        String key = null;
        Map<String, String> query = new HashMap<>();
        if(!TextUtils.isEmpty(queryString)){
            // Parses RequestParams.toString() back into a map by splitting on "&"; e.g.
            // "b=2&a=x=y" gives b to "2" and a to "x=y", since each piece splits only at its first
            // "=".
            String[] params0 = queryString.split("&");
            if (params0.length > 0) {
                for (String param : params0) {
                    String[] _split = param.split("=", 2);
                    if (_split.length > 1) {
                        key = _split[0];
                        // A repeated key keeps only its last value.
                        query.put(_split[0],_split[1]);
                    }else if(_split.length >= 0){
                        // A value that itself contained '&' is joined back onto the previous key
                        String value0 = query.get(key);
                        if(key != null && value0 != null){
                            query.put(key, value0 + "&" + _split[0]);
                        }
                    }
                }
            }
        }
        // The sorted query string with the salt appended is URL-encoded and then hashed with MD5.
        params.put("sign", CommonUtils.md5(CommonUtils.urlEncode(sortedQueryString(query) + "SIGN_SALT_PLACEHOLDER")));
        return params;
    }

    private static String sortedQueryString(Map<String, String> map) {
        // String.compareTo orders by character code, so uppercase keys sort before "_timestamp"
        // and lowercase keys after it.
        Map<String, String> sorted = new TreeMap<>((Comparator<String>) String::compareTo);
        sorted.putAll(map);
        return CommonUtils.buildQueryString(sorted);
    }

}
