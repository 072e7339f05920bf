package com.zenroro.club.sv.room.bean;

public class RoomMsgBean {
	private String uid;
	private String nickname;
	private String appface;
	private String msg;
	private int level;
	private int costlevel;
	private int rcostlevel;
	private int mystery;
	private int sex;
	private int giftId;
	private int winCoin;
	private String type;
	private String nicknameColor;
	private Room room;
	private String honor;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getMsg() {
		return msg;
	}

	public int getCostlevel() {
		return costlevel;
	}

	public int getRcostlevel() {
		return rcostlevel;
	}

	public int getMystery() {
		return mystery;
	}

	public int getSex() {
		return sex;
	}

	public int getGiftId() {
		return giftId;
	}

	public int getWinCoin() {
		return winCoin;
	}

	public String getType() {
		return type;
	}

	public String getNicknameColor() {
		return nicknameColor;
	}

	public Room getRoom() {
		return room;
	}

	public String getHonor() {
		return honor;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setCostlevel(int costlevel) {
		this.costlevel = costlevel;
	}

	public void setRcostlevel(int rcostlevel) {
		this.rcostlevel = rcostlevel;
	}

	public void setMystery(int mystery) {
		this.mystery = mystery;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	public void setWinCoin(int winCoin) {
		this.winCoin = winCoin;
	}

	public void setHonor(String honor) {
		this.honor = honor;
	}

	public void setNicknameColor(String nicknameColor) {
		this.nicknameColor = nicknameColor;
	}

	public void setRoom(Room room) {
		this.room = room;
	}

	public static class Room {
		private String title;
		private String hid;

		public String getTitle() {
			return title;
		}

		public String getHid() {
			return hid;
		}
	}

}
