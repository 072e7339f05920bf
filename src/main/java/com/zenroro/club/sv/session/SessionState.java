/*
 * Process-wide store for the login token, login and verification flags, and the user's profile
 * fields. getInstance creates the single instance lazily, using double-checked locking. reset
 * clears part of the state on logout. The uid has no field of its own and shares storage with sex.
 */
package com.zenroro.club.sv.session;

/**
 * 用来存放客户端的通话状态信息
 * 
 */
public class SessionState {
	/**
	 * The constructor is private and only getInstance assigns this, so reset's use of instance
	 * targets the same object as this.
	 */
	private static SessionState instance = null;

	// 客户端本次启动期间分配的信息
	private String authToken;// 登陆鉴权
	private boolean loggedIn = false;// 是否登陆了
	private boolean verified = false;// 是否已经校验过了

	// 客户端本次交换获取到的UI呈现数据
	private int score;// 用户积分
	/**
	 * Also holds the uid: setUid(1005) makes getSex() return 1005, and setSex overwrites the uid.
	 */
	private int sex;// 用户性别
	private String mobile;// 用户手机号码
	private int age;// 用户的年龄
	private String nickname;// 呢称
	private int level;// 等级
	private String avatar;// 头像
	private String city;// 城市
	private String province;// 省份
	private int status;// 状态

	private String signature;// 签名

	private SessionState() {

	}

	/**
	 * Clears sex (and so the uid), mobile, avatar, level, city, province, loggedIn and status.
	 * authToken, verified, nickname, score, age and signature are kept. The instance must already
	 * exist, which any call through getInstance ensures.
	 */
	public void reset() {
		instance.setSex(0);
		instance.setMobile("");
		instance.setAvatar("");
		instance.setLevel(0);
		instance.setCity("");
		instance.setProvince("");
		instance.setLoggedIn(false);
		instance.setStatus(0);
	}

	public static SessionState getInstance() {
		if (null == instance) {
			synchronized (SessionState.class) {
				if (null == instance) {
					instance = new SessionState();
				}
			}
		}
		return instance;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSignature() {
		return signature;
	}

	public int getStatus() {
		return status;
	}


	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getScore() {
		return score;
	}

	public String getMobile() {
		return mobile;
	}

	public int getSex() {
		return sex;
	}

	// The uid is kept in the sex field, which buildQueryParams sends as uid.
	public int getUid() {
		return sex;
	}

	public void setUid(int uid) {
		this.sex = uid;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean isVerified() {
		return verified;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

}
