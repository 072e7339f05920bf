/*
 * Record with display fields, a rank, a background type and honor data. Every field has a getter
 * and a setter that stores the value as given.
 */
package com.zenroro.club.sv.bean;

public class RoomIn {
	private int showType;
	private String uid;
	private String tips;
	private String nickname;
	/**
	 * rank and bgType are ints, while uid is a String.
	 */
	private int rank;
	private int bgType;
	private RoomHonor honor;
	/**
	 * honorId and honorTitle are stored apart from honor, and setting one leaves the others as
	 * they were, so callers must keep them consistent.
	 */
	private String honorId;
	private String honorTitle;

	public int getShowType() {
		return showType;
	}

	public String getUid() {
		return uid;
	}

	public String getTips() {
		return tips;
	}

	public String getNickname() {
		return nickname;
	}

	public int getRank() {
		return rank;
	}

	public int getBgType() {
		return bgType;
	}

	public RoomHonor getHonor() {
		return honor;
	}

	public String getHonorId() {
		return honorId;
	}

	public String getHonorTitle() {
		return honorTitle;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setBgType(int bgType) {
		this.bgType = bgType;
	}

	public void setHonor(RoomHonor honor) {
		this.honor = honor;
	}

	public void setHonorId(String honorId) {
		this.honorId = honorId;
	}

	public void setHonorTitle(String honorTitle) {
		this.honorTitle = honorTitle;
	}
}
