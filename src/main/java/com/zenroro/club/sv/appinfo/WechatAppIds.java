/*
 * Static holder of shared timing fields and of the per-app WeChat app id lookup.
 */
package com.zenroro.club.sv.appinfo;

/**
 * 微信渠道
 */
public class WechatAppIds {
	/**
	 * startTime and endTime are shared mutable statics that start at 0.
	 */
	public static long startTime = 0;
	public static long endTime = 0;
	// Server time (ms) from the last response's Date header, and elapsedRealtime when it came.
	public static long lastLoginTime = 0;
	public static long lastSyncTime = 0;

	/**
	 * 根据渠道名称拿出微信appid
	 */
	public static String getWechatAppId() {
		// Checks the app variants in a fixed order and returns the id of the first that matches.
		// If none matches, the empty string is returned.
		if (LoginManager.getInstance().isMainApp()) {
			return "YOUR_WECHAT_APP_ID_1";
		} else if (LoginManager.getInstance().isStrawberryApp()) {
			return "YOUR_WECHAT_APP_ID_2";
		} else if (LoginManager.getInstance().isCherryApp()) {
			return "YOUR_WECHAT_APP_ID_3";
		} else if (LoginManager.getInstance().isNeighborApp()) {
			return "YOUR_WECHAT_APP_ID_4";
		} else if (LoginManager.getInstance().isCatApp()) {
			return "YOUR_WECHAT_APP_ID_5";
		} else if (LoginManager.getInstance().isTaoyuanApp()) {
			return "YOUR_WECHAT_APP_ID_6";
		} else if (LoginManager.getInstance().isTianwoApp()) {
			return "YOUR_WECHAT_APP_ID_7";
		} else if (LoginManager.getInstance().isLianyouApp()) {
			return "YOUR_WECHAT_APP_ID_8";
		}
		return "";

	}
}
