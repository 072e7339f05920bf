/*
 * Data of one server response: every field is private and most have only getters, so only
 * reflection, such as a JSON parser, can fill them; Tips nests a content and icon pair.
 */
package com.netease.nim.uikit.bean;

public class EnergyQMDBean {
	private boolean noAntiSpam;
	private int coin;
	private int checkMinBean;
	private int sweetLevel;
	private int checkMinSweetLevel;
	private int privateMsg;
	private int bean;
	private int gold;
	/**
	 * A String, not a boolean, so callers compare its text.
	 */
	private String need_verify;
	private Tips tips;

	public boolean isNoAntiSpam() {
		return noAntiSpam;
	}

	public int getCoin() {
		return coin;
	}

	public int getCheckMinBean() {
		return checkMinBean;
	}

	public int getSweetLevel() {
		return sweetLevel;
	}

	public int getCheckMinSweetLevel() {
		return checkMinSweetLevel;
	}

	public int getPrivateMsg() {
		return privateMsg;
	}

	public int getBean() {
		return bean;
	}

	public int getGold() {
		return gold;
	}

	public String getNeed_verify() {
		return need_verify;
	}

	public Tips getTips() {
		return tips;
	}

	/**
	 * coin, bean, gold and sweetLevel are the only fields with setters, so the app can change
	 * these four after the data is read.
	 */
	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setBean(int bean) {
		this.bean = bean;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setSweetLevel(int sweetLevel) {
		this.sweetLevel = sweetLevel;
	}

	public static class Tips {
		private String content;
		private String icon;

		public String getContent() {
			return content;
		}

		public String getIcon() {
			return icon;
		}
	}

}
