/*
 * Coordinates sign-in through one lazily created shared instance. init resolves a numeric channel
 * code and restores the saved session from preferences. Each login entry point (phone/password,
 * captcha, WeChat, one-key) records a loginMode and caches its credentials in static fields, then
 * requestLogin posts to the passport endpoint that mode selects. Responses are handled by callback
 * classes built with this manager; loadConfigAndLoginNetease chains the initial config request
 * before the NetEase IM login. Package-name checks, with channel-range fallbacks, choose per-app
 * push settings and query tags, and logout clears cached credentials, preferences, local IM data
 * and the session.
 */
package com.zenroro.club.sv.appinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.leon.channel.helper.ChannelReaderUtil;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.MainApplication;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.UserRegistInfo;
import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.bean.http.login.LoginResponse;
import com.zenroro.club.sv.bean.http.login.OnekeyLoginResult;
import com.zenroro.club.sv.common.net.DomainManager;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.net.LoginState;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.login.activity.PhoneLoginActivity;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;
import com.zenroro.club.sv.room.view.gift.GiftTipsHelper;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.OneKeyLoginConfigs;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.ClipUtil;
import com.netease.nim.uikit.db.KitDBHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoginManager {

	/**
	 * Created on the first getInstance call and reused for every later call.
	 */
	private static LoginManager instance;
	/**
	 * Counts errors only while loginType is ONEKEY; onOnekeyError resets it to 0 on the third one.
	 */
	private int onekeyFailCount = 0;
	/**
	 * requestLogin overwrites this from loginMode before each request, so it stays TOKEN until a
	 * login request has been sent.
	 */
	public static LoginState loginType = LoginState.TOKEN;
	/**
	 * Set from the prefetch result code; while false, startOnekeyLogin skips the SDK page and
	 * opens the SMS screen. logout sets it to false before prefetching again.
	 */
	public static boolean oneKeyAvailable = false;

	/**
	 * Age and sex sent with every login request. It is created inside getInstance, and logout
	 * resets it to 25 and 1.
	 */
	private UserRegistInfo registInfo;

	/**
	 * Fallback used by readChannelCode when the packaged channel name is not a positive six-digit
	 * number.
	 */
	private static final Map<String, Integer> channelCodes = new ChannelCodeMap();

	/**
	 * Callbacks supplied by the screen that starts a login; the manager keeps only the most
	 * recently attached one.
	 */
	public interface LoginView {
		WeakReference<Context> getActivityRef();

		void showToast(String text);

		void showLoading();

		void dismissLoading();
		
		void onLoginFailed();

		void startActivity2(Intent intent);
	}

	/**
	 * Replaced by each entry point. startOnekeyLogin sets it to null when the user backs out or
	 * the token fetch fails.
	 */
	LoginView loginView;

	Context appContext;

	/**
	 * Zero until init runs; initStorage throws while it is still zero.
	 */
	private int channelId;

	/**
	 * 1 phone/password, 3 WeChat, 4 one-key, 5 captcha; the initial 0 or any other value makes
	 * requestLogin use guest login. buildAccount and saveLoginResult also store it in the
	 * session's age slot.
	 */
	int loginMode = 0;

	private IWXAPI wxApi;


	/**
	 * Opened by initStorage from the "login_params" file; it holds the openid and the phone-login
	 * flag that setupChannel reads.
	 */
	SpUtils loginPrefs;
	/**
	 * Opened lazily by reportNeteaseFail to keep the time of its last report.
	 */
	SpUtils settingsPrefs;

	private SessionManager accountStore;

	/**
	 * Set to 1 whenever requestLogin sends a request.
	 */
	int loginStarted = 0;
	int retryLimit = 3;
	int delayMs = 1000;

	/**
	 * Filled on the first getter call; an empty or null value makes the next call look it up
	 * again.
	 */
	private String uuid, brand, imei, deviceType, romVersion, deviceModel;
	private int sdkVersion;

	private long traceTime;



	

	private LoginManager() {

	}


	/**
	 * Opens preferences and the account store once. It throws unless init has already set both the
	 * context and the channel, so attachView, setupChannel and logout all depend on init having
	 * run first.
	 */
	private void initStorage() {
		if (appContext == null) {
			throw new RuntimeException("context not init");
		}
		if (channelId == 0) {
			throw new RuntimeException("mChannel not init");
		}
		if (loginPrefs == null) {
			loginPrefs = SpUtils.getInstance(appContext, "login_params");
		}
		if (accountStore == null) {
			accountStore = SessionManager.getInstance(appContext);
		}
	}

	public interface ConfigCallback {
		void onConfigLoaded();
	}

	public int getChannelId() {
		return channelId;
	}

	public int getSdkVersion() {
		// 0 means "not read yet", so a source that itself reports 0 is queried again on every
		// call.
		if (sdkVersion == 0) {
			sdkVersion = NetworkUtils.getSdkVersion(appContext);
		}
		return sdkVersion;
	}

	public String getDeviceModel() {
		if (deviceModel == null) {
			deviceModel = NetworkUtils.getDeviceModel(appContext);
		}
		return deviceModel;
	}
	
	

	public static String cachedDomain;
	public static String wechatCode;
	public static String onekeyToken, captchaCode, cachedAuthHint;
	public static String cachedPhone, cachedPassword;


	/**
	 * Posts a NetEase-failure trace at most once per 24 hours, using the time stored in
	 * file_settings.
	 */
	public void reportNeteaseFail() {
		if (appContext == null) { // 还未初始化，不统计这种情况
			return;
		}
		
		if (settingsPrefs == null) {
			settingsPrefs = SpUtils.getInstance(appContext, "file_settings");
		}
		
		// A missing key reads as 0, so the first report on a device is always sent.
		long lastReportTime = (long) settingsPrefs.get("trace_index_netease_fail_time", 0L);
		long now = System.currentTimeMillis();
		// The window is 24*60*60*1000 = 86,400,000 ms: after a report at 08:00, the next one needs
		// a call later than 08:00 the following day.
		if (now - lastReportTime > 24 * 60 * 60 * 1000) { // 只上报隔天的
			
			// The timestamp is saved before the post, so a failed request still uses up that day's
			// report.
			settingsPrefs.put("trace_index_netease_fail_time", now);
			
			HashMap<String, String> params = CommonUtils.getLoginParams();
			HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/trace/index/netease_fail"), new RequestParams(params), new SilentCallback(this, HttpBaseResponse.class));
		}
	}

	void saveOpenId(String openId) {
		// setupChannel later uses this value as the key into accountStore.load when it restores
		// the session.
		loginPrefs.put("openid", openId);
	}

	/**
	 * Double-checked creation: registInfo is attached inside the lock before the instance is
	 * published.
	 */
	public static LoginManager getInstance() {
		if (instance == null) {
			synchronized (LoginManager.class) {
				if (instance == null) {
					instance = new LoginManager();
					instance.registInfo = new UserRegistInfo();
				}
			}
		}
		return instance;
	}

	/**
	 * Looks up the value in order: the cached field, then the value SessionState keeps in its city
	 * slot, then a fresh device id, which is written back to that slot for later calls.
	 */
	public String getUuid(){
		if(TextUtils.isEmpty(uuid)){
			uuid = SessionState.getInstance().getCity();
			if(TextUtils.isEmpty(uuid)) {
				uuid = CommonUtils.getDeviceId(appContext);
				SessionState.getInstance().setCity(uuid);
			}
		}
		return uuid;
	}

	/**
	 * Same order as getUuid, but it uses the province slot and falls back to the Wi-Fi MAC
	 * address.
	 */
	public String getImei(){
		if(TextUtils.isEmpty(imei)){
			imei = SessionState.getInstance().getProvince();
			if(TextUtils.isEmpty(imei)){
				imei = CommonUtils.getWifiMacAddress(appContext);
				SessionState.getInstance().setProvince(imei);
			}
		}
		return imei;
	}

	public String getBrand(){
		if(TextUtils.isEmpty(brand)){
			brand = NetworkUtils.getBrand();
		}
		return brand;
	}

	public String getDeviceType(){
		if(TextUtils.isEmpty(deviceType)){
			deviceType = NetworkUtils.getDeviceType();
		}
		return deviceType;
	}

	public String getRomVersion(){
		if(TextUtils.isEmpty(romVersion)){
			romVersion = NetworkUtils.getRomVersion();
		}
		return romVersion;
	}

	/**
	 * Compares the lower-cased package name. Only if reading it throws does it fall back to the
	 * channel range 100000–199999.
	 */
	public boolean isMainApp(){
		try{
			String appPkg = ChatManager.getAppContext().getPackageName().toLowerCase();
			if(appPkg.equals("com.zenroro.club.sv")) {
				return true;
			}
			return false;
		}catch (Exception e){
			AppLogger.getInstance().error(e);
			if(channelId < 100000 || channelId >= 200000){
				return false;
			}
			return true;
		}
	}

	/**
	 * Package-name match; the fallback range is 200000–299999.
	 */
	public boolean isStrawberryApp(){
		try{
			String appPkg = ChatManager.getAppContext().getPackageName().toLowerCase();
			if(appPkg.equals("com.galderen.chat")) {
				return true;
			}
			return false;
		}catch (Exception e){
			AppLogger.getInstance().error(e);
			if(channelId < 200000 || channelId >= 300000){
				return false;
			}
			return true;
		}
	}

	/**
	 * Package-name match; the fallback range is 600000–609999.
	 */
	public boolean isCherryApp(){
		try{
			String appPkg = ChatManager.getAppContext().getPackageName().toLowerCase();
			if(appPkg.equals("com.cherry.chat")) {
				return true;
			}
			return false;
		}catch (Exception e){
			AppLogger.getInstance().error(e);
			if(channelId < 600000 || channelId >= 610000){
				return false;
			}
			return true;
		}
	}

	/**
	 * Package-name match; the fallback range is 610000–619999.
	 */
	public boolean isNeighborApp(){
		try{
			String appPkg = ChatManager.getAppContext().getPackageName().toLowerCase();
			if(appPkg.equals("com.neighbor.chat")) {
				return true;
			}
			return false;
		}catch (Exception e){
			AppLogger.getInstance().error(e);
			if(channelId < 610000 || channelId >= 620000){
				return false;
			}
			return true;
		}
	}

	/**
	 * Package-name match; the fallback range is 800000–809999.
	 */
	public boolean isTaoyuanApp(){
		try{
			String appPkg = ChatManager.getAppContext().getPackageName().toLowerCase();
			if(appPkg.equals("com.ym.taoyuan.chat")) {
				return true;
			}
			return false;
		}catch (Exception e){
			AppLogger.getInstance().error(e);
			if(channelId < 800000 || channelId >= 810000){
				return false;
			}
			return true;
		}
	}

	/**
	 * Package-name match; the fallback range is 700000–709999.
	 */
	public boolean isCatApp(){
		try{
			String appPkg = ChatManager.getAppContext().getPackageName().toLowerCase();
			if(appPkg.equals("com.hj.cat.chat")) {
				return true;
			}
			return false;
		}catch (Exception e){
			AppLogger.getInstance().error(e);
			if(channelId < 700000 || channelId >= 710000){
				return false;
			}
			return true;
		}
	}

	/**
	 * Package-name match; the fallback range is 900000–909999, which holds init's default 900002.
	 */
	public boolean isTianwoApp(){
		try{
			String appPkg = ChatManager.getAppContext().getPackageName().toLowerCase();
			if(appPkg.equals("com.zy.tianwo.chat")) {
				return true;
			}
			return false;
		}catch (Exception e){
			AppLogger.getInstance().error(e);
			if(channelId < 900000 || channelId >= 910000){
				return false;
			}
			return true;
		}
	}

	/**
	 * Package-name match; the fallback range is 910000–919999.
	 */
	public boolean isLianyouApp(){
		try{
			String appPkg = ChatManager.getAppContext().getPackageName().toLowerCase();
			if(appPkg.equals("com.lfx.lianyou.chat")) {
				return true;
			}
			return false;
		}catch (Exception e){
			AppLogger.getInstance().error(e);
			if(channelId < 910000 || channelId >= 920000){
				return false;
			}
			return true;
		}
	}

	public boolean isSpecialChannel(){
		if(channelId==100025){
			return true;
		}
		return false;
	}

	public boolean isGroupAppVariant(){
		return isNeighborApp() || isTianwoApp() || isLianyouApp();
	}

	



	private void attachView(LoginView v) {
		// Storage is checked before the view is stored, so an uninitialised manager throws instead
		// of holding a view.
		initStorage();
		loginView = v;
	}

	private void setupChannel(Context context, int channelId) {
		appContext = context;
		this.channelId = channelId;
		initStorage();
		SessionState state;
		// The saved openid is the key for the stored account. A missing record, or one whose sex
		// value is 0, leaves the shared SessionState marked as logged out.
		String authToken = (String) loginPrefs.get("openid", "");
		state = accountStore.load(authToken);
		if (state == null || state.getSex() == 0) {
			state = SessionState.getInstance();
			state.setLoggedIn(false);
		} else {
			state.setLoggedIn(true);
		}
		// The phone-login flag is applied on both branches and defaults to false.
		Boolean isPhoneLogin = (Boolean) loginPrefs.get("is_phone_login", false);
		state.setVerified(isPhoneLogin);
		
	}

	/**
	 * A six-character channel is parsed as a number. If parsing fails or gives 0 or less, the name
	 * is looked up in channelCodes; if nothing matches, the result is 0. Example: "abc123" throws
	 * on parsing and is then looked up, while "105" skips parsing because of its length.
	 */
	private static int readChannelCode(Context context) {
		String channel = ChannelReaderUtil.getChannel(context);
		int channelCode = 0;
		if (channel != null && channel.length() > 0) {
			if (channel.length() == 6) {
				try {
					channelCode = Integer.parseInt(channel);
				} catch (NumberFormatException e) {
				}
			}
			if (channelCode <= 0) {
				Integer integer = channelCodes.get(channel);
				if (integer != null) {
					channelCode = integer;
				}
			}
		}
		return channelCode;
	}

	private static int readChannelFromManifest(Context context) {
		int channelCode;
		try {
			// Bundle.getInt returns 0 when TD_CHANNEL_ID is absent, and init treats that the same
			// as a missing value.
			channelCode = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getInt("TD_CHANNEL_ID");
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.getInstance().error(TAG, e);
			channelCode = 0;
		}
		return channelCode;
	}

	/**
	 * Resolution order: the packaged channel code plus 900000, else the manifest value unchanged,
	 * else 900002. Example: "000015" parses to 15 and becomes 900015, which falls in isTianwoApp's
	 * fallback range, while a manifest value of 200003 is kept as it is.
	 */
	public void init(Context context) {
		int channelCode = readChannelCode(context);
		if (channelCode <= 0) {
			channelCode = readChannelFromManifest(context);
			if (channelCode <= 0) {
				channelCode = 900002;
			}
		} else {
			channelCode += 900000;
		}
		setupChannel(context, channelCode);
	}

	public void loginWithWechat(LoginView v) {
		// Runs before the WeChat API is created, so it throws unless init has run.
		attachView(v);
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(appContext, null);
			wxApi.registerApp(WechatAppIds.getWechatAppId());
		}
		// 检测微信是否安装
		boolean isInstalled = wxApi.isWXAppInstalled();
		// Being installed is not enough; the installed app's API level must also reach the SDK
		// minimum.
		boolean isSupported = isInstalled && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT;
		boolean hasWechat = isInstalled && isSupported;
		if (hasWechat) {
			// 微信登录
			loginMode = 3;
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "sym";
			wxApi.sendReq(req);
		} else {
			// 跳转到微信

			final CustomAlertDialog dialog = new CustomAlertDialog(v.getActivityRef().get());
			dialog.setCanceledOnTouchOutside(true);
			dialog.addTextContent("未安装微信,是否马上下载");
			// The browser intent goes through the view's startActivity2. If no activity can handle
			// it, the exception is caught and a toast is shown instead.
			dialog.setPositiveButton(appContext.getString(com.zy.tianwo.chat.R.string.btn_ok), (View dialogView) -> {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("http://weixin.qq.com");
				intent.setData(content_url);
				try {
					v.startActivity2(intent);
				} catch (Exception e) {
					CommonUtils.showToast(appContext, "您未安装任何浏览器！");
				}
			});
			dialog.setNegativeButton(appContext.getResources().getString(com.zy.tianwo.chat.R.string.btn_cancel),
					(View dialogView) -> {
						dialog.dismiss();
					});
			dialog.show();
		}
	}

	// -----------------开启一键登录-----------------
	public void prefetchNumber() {
		// Only result code 1022 marks one-key login as available; any other code turns it off.
		OneKeyLoginManager.getInstance().getPhoneInfo((_code, _result) -> {
			Log.e("SY-onkey-预取号", "code==" + _code + "   result==" + _result);
			oneKeyAvailable = (_code == 1022);
		});
	}
	
	/**
	 * Hides loading on the attached view and in the SDK, then closes the SDK's authorization page.
	 */
	public void releaseOnekey() {
		if (loginView != null) {
			loginView.dismissLoading();
		}
		OneKeyLoginManager.getInstance().setLoadingVisibility(false);
		OneKeyLoginManager.getInstance().finishAuthActivity();
	}

	/**
	 * Without a successful prefetch, it opens PhoneLoginActivity directly. Otherwise it opens the
	 * SDK page with two listeners: the first handles the page opening and falls back to SMS login
	 * on any code except 1000; the second handles what the user does on the page.
	 */
	public void startOnekeyLogin(LoginView v) {
		this.loginView = v;
		if (!oneKeyAvailable) { // 一键不可用，直接跳转手机号登录
			Context context = loginView.getActivityRef().get();
			context.startActivity(new Intent(context, PhoneLoginActivity.class));
			AnalyticsTracker.getInstance().trackPhoneLoginClick("sms_code");
		} else {
			// The cast requires the LoginView passed in to be a Context itself, such as the
			// calling Activity.
			OneKeyLoginManager.getInstance().setAuthThemeConfig(OneKeyLoginConfigs.buildOneKeyLoginConfig((Context) v), null);
			OneKeyLoginManager.getInstance().openLoginAuth(false, (_code, _result) -> {
				if (1000 == _code) { // 授权页打开通知
					Log.e("SY-onkey-", "拉起授权页成功： _code==" + _code + "   _result==" + _result);
					AnalyticsTracker.getInstance().trackPhoneLoginClick("onekey");
					return;
				}

				// 拉起授权页失败，转到短信登录
				Context context = loginView.getActivityRef().get();
				context.startActivity(new Intent(context, PhoneLoginActivity.class));
				AnalyticsTracker.getInstance().trackPhoneLoginClick("sms_code");
				Log.e("SY-onkey-", "拉起授权页失败： _code==" + _code + "   _result==" + _result);

			}, (_code, _result) -> {

				if (1011 == _code) { // 返回按钮点击监听
					// Backing out only hides loading and detaches the view; no login request is
					// sent.
					Log.e("SY-onkey-", "用户点击授权页返回： _code==" + _code + "   _result==" + _result);
					if (loginView != null) {
						loginView.dismissLoading();
					}
					OneKeyLoginManager.getInstance().setLoadingVisibility(false);
					loginView = null;
					return;
				}

				if (1000 == _code) { // 点击并获取token成功回调
					Log.e("SY-onkey-", "用户点击登录获取token成功： _code==" + _code);

					// The token JSON is parsed with fastjson. With no network, loading is hidden
					// but this code does not close the page.
					OnekeyLoginResult result = com.alibaba.fastjson.JSON.parseObject(_result, OnekeyLoginResult.class);
					if (!NetworkUtils.isNetworkAvailable(MainApplication.getContext())) {
						CommonUtils.showToast(MainApplication.getContext(), "没有网络连接,请检查你的网络环境");
						OneKeyLoginManager.getInstance().setLoadingVisibility(false);
						return;
					}
					// getInstance() returns this same singleton, so this continues into
					// requestLogin with mode 4.
					getInstance().loginWithOnekey(loginView, result.getToken());
					return;
				}
				Log.e("SY-onkey-", "用户点击登录获取token失败： _code==" + _code + "   _result==" + _result);
				if (!NetworkUtils.isNetworkAvailable(MainApplication.getContext())) {
					CommonUtils.showToast(MainApplication.getContext(), "没有网络连接,请检查你的网络环境");
					OneKeyLoginManager.getInstance().setLoadingVisibility(false);
				}
				// 获取token失败，释放一键登录
				releaseOnekey();
				loginView = null;
				
			});
		}
	}

	/**
	 * Example: the first and second errors only increment the counter; the third closes the
	 * one-key page and resets the counter to 0.
	 */
	final void onOnekeyError() {
		if (loginType == LoginState.ONEKEY) {
			onekeyFailCount++;
			if (onekeyFailCount == 3) {
				releaseOnekey();
				onekeyFailCount = 0;
			}
		}
	}

	// -----------------一键登录结束-----------------

	public void loginWithPhone(LoginView v, String mobile, String pass) {
		// Credentials are kept in static fields as well as passed on, so they stay readable until
		// logout sets them to null.
		attachView(v);
		loginMode = 1;
		cachedPhone = mobile;
		cachedPassword = pass;
		startLoginIfOnline(mobile, pass);
	}
	
	/**
	 * Called only from startOnekeyLogin's token listener; the token is sent as "code", with no
	 * password.
	 */
	private void loginWithOnekey(LoginView v, String token) {
		attachView(v);
		loginMode = 4;
		onekeyToken = token;
		startLoginIfOnline(onekeyToken, null);
	}

	/**
	 * The captcha travels in the pass slot and is sent as msg_code.
	 */
	public void loginWithCaptcha(LoginView v, String mobile, String captcha) {
		attachView(v);
		loginMode = 5;
		cachedPhone = mobile;
		captchaCode = captcha;
		startLoginIfOnline(mobile, captcha);
	}

	public void onWechatResp(BaseResp resp) {
		if(resp!=null){
			// Any non-null response is cast to SendAuth.Resp. A loginView must already be
			// attached, because startLoginIfOnline calls showLoading on it.
			String code = ((SendAuth.Resp) resp).code;
			wechatCode = code;
			startLoginIfOnline(code, null);
		}else{
			CommonUtils.showToast(appContext,"授权失败");
		}

	}

	/**
	 * When offline, it returns without a toast or any view callback, so the loading indicator
	 * never appears.
	 */
	void startLoginIfOnline(String account, String pass) {
		boolean isOnline = NetworkUtils.isNetworkAvailable(MainApplication.getContext());
		if (isOnline) {
			loginView.showLoading();
			requestLogin(account, pass);
		}
	}

	/**
	 * Adds the common fields (registration age and sex, fromuid from ClipUtil, channel, analytics
	 * anonymous id) to every request. The branches below then add mode-specific credentials and
	 * choose the endpoint and loginType.
	 */
	private void requestLogin(final String account, final String pass) {
		loginStarted = 1;
		HashMap<String, String> params = new HashMap<String, String>();
		// Values are sent as text; after logout, for example, age and sex go out as "25" and "1".
		params.put("age", registInfo.getAge() + "");
		params.put("sex", registInfo.getSex() + "");
		params.put("fromuid", ClipUtil.INSTANCE.getFromUid());
		params.put("channel", this.channelId + "");

		String serviceUrl = "/passport/guest_login";// 游客登录
		if (loginMode == 1) { // 手机登录
            loginType = LoginState.LOGIN;
			params.put("phone", account);
			params.put("password", pass);
			serviceUrl = "/passport/phone_login";
		} else if (loginMode == 3) { //微信登录
            loginType = LoginState.WECHAT;
			params.put("code", account);
			serviceUrl = "/passport/login_wechat";
		} else if (loginMode == 4) { // 一键登录
            loginType = LoginState.ONEKEY;
			params.put("code", account);
			params.put("appId", "YOUR_ONEKEY_APP_ID");
			serviceUrl = "/passport/login_onekey";
		} else if (loginMode == 5) { // 验证码登录
            loginType = LoginState.CAPTCHA;
			params.put("phone", account);
			params.put("msg_code", pass);
			serviceUrl = "/passport/login_captcha";
		}
		params.put("sa_anon_id", AnalyticsTracker.getInstance().getAnonymousId()); // 匿名ID
		// RetryLoginCallback receives the original account and pass along with the response type.
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl(serviceUrl), new RequestParams(params), new RetryLoginCallback(this, LoginResponse.class, account, pass));
	}

	/**
	 * uid and token come from the shared SessionState; token is the value buildAccount stores
	 * through setMobile. The first matching check sets the app tag, so Taoyuan, Tianwo and Lianyou
	 * packages all get "tianwo", and the main app gets no tag.
	 */
	public String buildQueryParams() {
		SessionState state = SessionState.getInstance();
		String params = "uid=" + state.getSex() + "&token=" + state.getMobile();
		if(isStrawberryApp()){
			params += "&_app=caomeichat";
		}else if(isCherryApp()){
			params += "&_app=yingtaochat";
		}else if(isNeighborApp()){
			params += "&_app=neighborchat";
		}else if(isCatApp()){
			params += "&_app=catchat";
		}else if(!isMainApp()){
			params += "&_app=tianwo";
		}
		return params;
	}

	private void loadInitCfg(final int uid, final String token, final ConfigCallback callback) {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		// ConfigLoadCallback receives the ConfigCallback to run once loading finishes.
		params.put("uid", "" + uid);
		params.put("token", token);

		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/cfg/initCfg"), new RequestParams(params),
				new ConfigLoadCallback(this, PayProportionResponse.class, callback));
	}

	void loginNetease(LoginInfo info, final LoginResponse.LoginData loginData, final String avatar) {
		// 登录
		NIMClient.getService(AuthService.class).login(info)
				.setCallback(new ImLoginCallback(this, loginData, avatar, info));
	}

	// 先拉取初始化配置，再登录云信
	void loadConfigAndLoginNetease(final LoginResponse.LoginData loginData, final String avatar) {
		// The IM account is the uid as text plus the server's netease_token. It is built only
		// inside the config callback, so the IM login starts only if config loading calls back.
		loadInitCfg(loginData.getUid(), loginData.getToken(),
				() -> loginNetease(new LoginInfo("" + loginData.getUid(), loginData.getNetease_token()), loginData, avatar));
	}

	final void saveLoginResult(LoginResponse.LoginData loginData, String avatar) {
		// buildAccount fills the shared SessionState in place. It is then marked as logged in and
		// saved together with the avatar, and its age slot records loginMode.
		SessionState data = buildAccount(loginData);
		data.setLoggedIn(true);
		data.setAvatar(avatar);
		data.setAge(loginMode);
		accountStore.save(data, avatar);
	}

	public void saveAccountType(int accountType) {
		// Writes into the score slot, then saves the whole shared session again with its current
		// avatar.
		SessionState.getInstance().setScore(accountType);
		accountStore.save(SessionState.getInstance(), SessionState.getInstance().getAvatar());
	}

	final void reportNeteaseLoginFail(String uid, String token, String token2, String msg) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid + "");
		params.put("token", token);
		params.put("msg", msg);
		// _imtoken is added only when a second token is present.
		if (!TextUtils.isEmpty(token2)) {
			params.put("_imtoken", token2);
		}
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/trace/log/netease_login_fail"), new RequestParams(params),
				new SilentSuccessCallback(this, HttpBaseResponse.class));
	}

	private SessionState buildAccount(LoginResponse.LoginData data) {
		// Works on the singleton and leaves it logged out; saveLoginResult marks it logged in
		// afterwards. Device ids go into the city and province slots through getUuid and getImei.
		SessionState state = SessionState.getInstance();
		state.setLoggedIn(false);
		state.setUid(data.getUid());
		state.setSignature(data.getNumid());
		state.setScore(data.getSex());
		state.setMobile(data.getToken());
		state.setAuthToken(data.getAppface());
		state.setNickname(data.getNickname());
		state.setCity(getUuid());
		state.setProvince(getImei());
		state.setAge(loginMode);
		return state;
	}

	public UserRegistInfo getRegistInfo() {
		return registInfo;
	}

	public boolean isDebugBuild() {
		try {
			// True only when the model contains "debug" and the lower-cased brand contains one of
			// the two substrings. Any exception, such as a null brand, gives false.
			return getDeviceModel() != null && getDeviceModel().contains("debug") && (getBrand().toLowerCase().contains("huawei") || getBrand().toLowerCase().contains("netease"));
		} catch (Exception e) {
			AppLogger.getInstance().error(e);
			return false;
		}
	}

	public void setLoginView(LoginView loginView) {
		this.loginView = loginView;
	}

	/**
	 * Shows a message that cannot be dismissed by touch or back; its button finishes the other
	 * activities and opens LoginActivity. logout runs whether or not the dialog appears, including
	 * when building the dialog throws because the Activity reference was cleared.
	 */
	public static void showKickedDialog(String msg, final WeakReference<Activity> mWeakReference) {
		try {
			final CustomAlertDialog dialog = new CustomAlertDialog(mWeakReference.get());
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.addTextContent(msg);
			dialog.setPositiveButton(mWeakReference.get().getResources().getString(R.string.btn_ok), (View dialogView) -> {
				dialog.dismiss();
				ActivityTracker.finishOthers(mWeakReference.get());
				Intent intent = new Intent(mWeakReference.get(), LoginActivity.class);
				mWeakReference.get().startActivity(intent);
				mWeakReference.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
				mWeakReference.get().finish();
			});
			// A finishing Activity skips the dialog, but the logout below still runs.
			if (!mWeakReference.get().isFinishing()) {
				dialog.show();
			}
			getInstance().logout();
		} catch (Exception e) {
			getInstance().logout();
			Log.e("sym", e.getMessage());
		}
	}

	public void logout() {
		AppLogger.getInstance().log("DOMAIN_FLOW", "退出登录");
		oneKeyAvailable = false;
		// Registration info goes back to age 25 and sex 1 for the next login.
		LoginManager.getInstance().getRegistInfo().setAge(25).setSex(1);
		LoginManager.getInstance().prefetchNumber();// 退出登录后预取号
		DomainManager.INSTANCE.setEnabled(true);
		DomainManager.INSTANCE.setCallback(null);
		SpUtils.getInstance(ChatManager.getAppContext(), "domainCheck").put("domainCheck", 0);
		LoginManager.cachedDomain = null;

		wechatCode = null;
		onekeyToken = null;
		captchaCode = null;
		cachedAuthHint = null;
		cachedPhone = null;
		cachedPassword = null;

		// Throws if init never ran. By that point the cached credentials and domain state above
		// are already reset, but preferences, the IM database and the session are not.
		initStorage();

		KSYFloatingPlayer.getInstance().releasePlayer();
		// Leaves the room only if the user is currently in one.
		if (RoomSession.getInstance().isInRoom()) {
			RoomSession.getInstance().leaveRoom(appContext);
		}

		loginPrefs.clear();
		new KitDBHelper(appContext).deleteAll();
		SpUtils.getInstance(appContext, "file_settings").clear();
		SpUtils.getInstance(appContext, "no_push_uids").clear();
		SpUtils.getInstance(appContext, "remark_name_file").clear();
		SpUtils.getInstance(appContext, "up_file").clear();
		GiftTipsHelper.resetTips();
		NimUIKit.logout();
		// The shared session is reset last, after the IM logout.
		SessionState.getInstance().reset();

	}


	public String getVivoPushName(){
		return "tianwovivo";
	}

	public String getHuaweiPushChannel() {
		// The main app is checked first; every package that matches neither check gets the tianwo
		// channel.
		if (isMainApp()) {
			return "loveclubhuaweipush";
		} else if (isStrawberryApp()) {
			return "caomeihuaweipush";
		}
		return "tianwohuaweipush";
	}

	public void configOppoPush(MixPushConfig config) {
		// The first match wins. A package that matches none keeps whatever ids config already had,
		// but the certificate name is set in every case.
		if (isStrawberryApp()) {
			config.oppoAppId = "YOUR_OPPO_APP_ID_STRAWBERRY";
			config.oppoAppKey = "YOUR_OPPO_APP_KEY_STRAWBERRY";
			config.oppoAppSercet = "YOUR_OPPO_APP_SECRET_STRAWBERRY";
		}else if(isCherryApp()){
			config.oppoAppId = "YOUR_OPPO_APP_ID_CHERRY";
			config.oppoAppKey = "YOUR_OPPO_APP_KEY_CHERRY";
			config.oppoAppSercet = "YOUR_OPPO_APP_SECRET_CHERRY";
		}else if(isCatApp()){
			config.oppoAppId = "YOUR_OPPO_APP_ID_CAT";
			config.oppoAppKey = "YOUR_OPPO_APP_KEY_CAT";
			config.oppoAppSercet = "YOUR_OPPO_APP_SECRET_CAT";
		}else if(isTaoyuanApp()){
			config.oppoAppId = "YOUR_OPPO_APP_ID_TAOYUAN";
			config.oppoAppKey = "YOUR_OPPO_APP_KEY_TAOYUAN";
			config.oppoAppSercet = "YOUR_OPPO_APP_SECRET_TAOYUAN";
		}else if(isTianwoApp()){
			config.oppoAppId = "YOUR_OPPO_APP_ID_TIANWO";
			config.oppoAppKey = "YOUR_OPPO_APP_KEY_TIANWO";
			config.oppoAppSercet = "YOUR_OPPO_APP_SECRET_TIANWO";
		}else if(isLianyouApp()){
			config.oppoAppId = "YOUR_OPPO_APP_ID_LIANYOU";
			config.oppoAppKey = "YOUR_OPPO_APP_KEY_LIANYOU";
			config.oppoAppSercet = "YOUR_OPPO_APP_SECRET_LIANYOU";
		}
		config.oppoCertificateName = "tianwooppo";
	}

	public void configXiaomiPush(MixPushConfig config) {
		// Only four variants get ids here; the others keep config's existing ids, while
		// xmCertificateName is set for all of them.
		if (isStrawberryApp()) {
			config.xmAppId = "YOUR_XIAOMI_APP_ID_STRAWBERRY";
			config.xmAppKey = "YOUR_XIAOMI_APP_KEY_STRAWBERRY";
		}else if(isCherryApp()){
			config.xmAppId = "YOUR_XIAOMI_APP_ID_CHERRY";
			config.xmAppKey = "YOUR_XIAOMI_APP_KEY_CHERRY";
		}else if(isCatApp()){
			config.xmAppId = "YOUR_XIAOMI_APP_ID_CAT";
			config.xmAppKey = "YOUR_XIAOMI_APP_KEY_CAT";
		}else if(isTaoyuanApp()){
			config.xmAppId = "YOUR_XIAOMI_APP_ID_TAOYUAN";
			config.xmAppKey = "YOUR_XIAOMI_APP_KEY_TAOYUAN";
		}
		config.xmCertificateName = "tianwomi";
	}

	public void setTraceTime(long time) {
		this.traceTime = time;
	}

	/**
	 * Tag used by readChannelFromManifest's error log.
	 */
	public static final String TAG = "w";
}
