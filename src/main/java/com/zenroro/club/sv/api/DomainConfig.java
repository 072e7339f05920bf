/*
 * Builds every server URL from named host entries held in two maps, one for release and one for
 * test. The static block fills them with defaults and optional backend.url overrides. applyDomain
 * can later replace them with hosts taken from a Domain. Each getter picks a map by
 * isProduction(), which returns true, so the release entries are what callers get.
 */
package com.zenroro.club.sv.api;

import com.zenroro.club.sv.bean.Domain;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 集中管理服务器端接口地址信息，同时用于切换正式服务器和测试服务器
 */
public class DomainConfig {

	/**
	 * Read only by buildStaticUrl; initDomains replaces it when backend.url is set, but
	 * applyDomain never changes it.
	 */
	public static String baseUrl = "http://api.mainsite.example";
	/**
	 * ConcurrentHashMap allows lookups while applyDomain writes; it rejects null values, so every
	 * host stored must be non-null.
	 */
	private final static ConcurrentHashMap<String, String> releaseUrls = new ConcurrentHashMap<>();
	private final static ConcurrentHashMap<String, String> testUrls = new ConcurrentHashMap<>();
	static {
		// The map fields are declared above this block, so they already exist when it runs; moved
		// below it, initDomains would write into null maps.
		initDomains();
	}

	/**
	 * 正式与测试环境域名配置初始化
	 */
	private static void initDomains() {
		releaseUrls.put("https", "https://api2.chatapp.example");
		testUrls.put("https", "http://api-t.chatapp.example");
		releaseUrls.put("image", "http://images.cdn.chatapp.example");
		testUrls.put("image", "http://api-t.chatapp.example");
		releaseUrls.put("upload", "http://upload.chatapp.example");
		testUrls.put("upload", "http://upload-t.chatapp.example");
		releaseUrls.put("gift", "http://images.cdn.chatapp.example");

		releaseUrls.put("room_msg", "http://api.chatapp.example");

		releaseUrls.put("news", "http://news.chatapp.example/?");

		// The setting backend.url (a Java system property that the run and the tests set) points every host at the
		// backend stand-in on this machine; unset, the hosts above stay.
		String backend = System.getProperty("backend.url");
		if (backend != null && !backend.isEmpty()) {
			for (String key : new String[] {"https", "image", "upload", "gift", "room_msg"}) {
				releaseUrls.put(key, backend);
				testUrls.put(key, backend);
			}
			releaseUrls.put("news", backend + "/news/?");
			baseUrl = backend;
		}
	}

	/** The Qiniu upload host: the backend stand-in when backend.url is set; null keeps the SDK's own zones. */
	public static Zone uploadZone() {
		String backend = System.getProperty("backend.url");
		return backend == null || backend.isEmpty() ? null : new FixedZone(new String[] {backend.replaceFirst("^https?://", "")});
	}

	/**
	 * Replaces host entries with those from domain, whether defaults or backend.url overrides. A
	 * null getter result makes put throw NullPointerException, and entries written before it stay
	 * changed. gift, room_msg and news are stored only in the release map.
	 */
	public static void applyDomain(Domain domain) {
		releaseUrls.put("https", domain.getHttps());
		testUrls.put("https", domain.getHttps());
		releaseUrls.put("image", domain.getImage());
		testUrls.put("image", domain.getImage());
		releaseUrls.put("upload", domain.getUpload());
		testUrls.put("upload", domain.getUpload());
		releaseUrls.put("gift", domain.getGift());

		releaseUrls.put("room_msg", domain.getRoom_msg());
		releaseUrls.put("news", domain.getNews());
	}

	/**
	 * 是否正式服务器地址
	 */
	public static boolean isProduction() {
		return true;
	}

	public static String buildUrl(String path) {
		// Joins the https host and path as they are, so path must start with "/" to form a valid
		// URL.
		return getHttpsBaseUrl() + path;
	}

	public static String buildUrlWithId(String path, int id) {
		// The id becomes the image key: path "medal" with id 7 gives the image host +
		// "/images/honor/medal/7.jpg".
		return buildHonorImageUrl(path, String.valueOf(id));
	}

	public static String buildStaticUrl(String path) {
		return baseUrl + path;
	}

	public static String getHttpsBaseUrl() {
		ConcurrentHashMap<String, String> urls = DomainConfig.isProduction()
				? releaseUrls
				: testUrls;
		// No fallback: an absent "https" entry yields null, which string concatenation turns into
		// "null".
		return urls.get("https");
	}

	public static String buildHonorImageUrl(String path, String key) {
		return getImageBaseUrl() + "/images" + "/honor" + "/" + path + "/"
				+ key + ".jpg";
	}

	public static String buildGiftImageUrl(int gid) {
		// Ids of 50000 and above use the imgift folder: 50000 gives
		// "/images/imgift/webp/50000.webp", while 120 gives "/images/gift/webp/120.webp".
		return getGiftBaseUrl() + (gid >= 50000
				? "/images/imgift/webp/"
				: "/images/gift/webp/") + gid + ".webp";
	}

	public static String buildGiftWebpUrl(String key) {
		return getGiftBaseUrl() + "/images/imgift/webp/" + key + ".webp";
	}

	public static String getNewsPageUrl() {
		// The first LoginManager app check that matches chooses the p= value; when none matches,
		// the final else applies. The news entry ends with "?", so the value is appended directly.
		if(LoginManager.getInstance().isStrawberryApp()) {
			return releaseUrls.get("news") + "p=1082";
		} else if(LoginManager.getInstance().isCherryApp()) {
			return releaseUrls.get("news") + "p=2223";
		} else if(LoginManager.getInstance().isNeighborApp()) {
			return releaseUrls.get("news") + "p=2301";
		} else if(LoginManager.getInstance().isLianyouApp()) {
			return releaseUrls.get("news") + "p=2421";
		} else if(LoginManager.getInstance().isTianwoApp()) {
			return releaseUrls.get("news") + "p=2415";
		} else if(LoginManager.getInstance().isCatApp()) {
			return releaseUrls.get("news") + "p=2368";
		} else if(LoginManager.getInstance().isTaoyuanApp()) {
			return releaseUrls.get("news") + "p=2381";
		} else {
			return releaseUrls.get("news") + "p=1097";
		}
	}

	public static String getNewsBannerUrl() {
		// Same order of app checks as getNewsPageUrl, each with its own p= value for the banner.
		if(LoginManager.getInstance().isStrawberryApp()) {
			return releaseUrls.get("news") + "p=2262";
		} else if(LoginManager.getInstance().isCherryApp()) {
			return releaseUrls.get("news") + "p=2264";
		} else if(LoginManager.getInstance().isNeighborApp()) {
			return releaseUrls.get("news") + "p=2298";
		} else if(LoginManager.getInstance().isLianyouApp()) {
			return releaseUrls.get("news") + "p=2419";
		} else if(LoginManager.getInstance().isTianwoApp()) {
			return releaseUrls.get("news") + "p=2413";
		} else if(LoginManager.getInstance().isCatApp()) {
			return releaseUrls.get("news") + "p=2366";
		} else if(LoginManager.getInstance().isTaoyuanApp()) {
			return releaseUrls.get("news") + "p=2379";
		} else {
			return releaseUrls.get("news") + "p=2260";
		}
	}

	public static String getNewsListUrl() {
		// These three news URLs carry one p= value each, whatever app is running.
		return releaseUrls.get("news") + "p=1490";
	}

	public static String getNewsFeedUrl() {
		return releaseUrls.get("news") + "p=1351";
	}

	public static String getNewsHomeUrl() {
		return releaseUrls.get("news") + "p=2278";
	}

	private static String getGiftBaseUrl() {
		// The test map has no gift entry, so the test branch falls back to the https host.
		return DomainConfig.isProduction()
				? releaseUrls.get("gift")
				: getHttpsBaseUrl();
	}

	private static String getImageBaseUrl() {
		return DomainConfig.isProduction()
				? releaseUrls.get("image")
				: testUrls.get("image");
	}

	public static String getUploadImageUrl() {
		// Gives the upload host + "/image/index".
		return (DomainConfig.isProduction()
				? releaseUrls
				: testUrls).get("upload") + "/image/index";
	}

	public static String getRoomMsgUrl() {
		// The test map has no room_msg entry either, so the test branch uses the https host
		// instead.
		String retUrl = DomainConfig.isProduction()
				? releaseUrls.get("room_msg")
				: getHttpsBaseUrl();

		return retUrl + "/live/room/msg";
	}

}
