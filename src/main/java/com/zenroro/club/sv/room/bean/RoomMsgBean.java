/*
 * Holds one room chat message: the sender's id, name, face, levels, flags, nickname color and
 * honor data, next to the text, the message type, and the gift and win numbers. It only stores
 * values, set through setters and read through getters.
 */
package com.zenroro.club.sv.room.bean;

import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.bean.HonorTag;
import com.zenroro.club.sv.live.manager.MessageType;
import java.util.List;

public class RoomMsgBean {
	/**
	 * Until set, strings, the type, the tag and the honor list are null and ints are 0, so readers
	 * must handle a missing uid, nickname, msg or honor list.
	 */
	private String uid;
	private String nickname;
	private String appface;
	private String msg;
	/**
	 * level, costlevel and rcostlevel are three separate values, each set on its own.
	 */
	private int level;
	private int costlevel;
	private int rcostlevel;
	private int mystery;
	private int sex;
	private int giftId;
	private int winCoin;
	/**
	 * A MessageType value, null until setType is called.
	 */
	private MessageType type;
	private String nicknameColor;
	private HonorTag room;
	/**
	 * May be null rather than empty when the message carries no honors.
	 */
	private List<HonorRoom> honor;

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

	public MessageType getType() {
		return type;
	}

	public String getNicknameColor() {
		return nicknameColor;
	}

	public HonorTag getRoom() {
		return room;
	}

	public List<HonorRoom> getHonor() {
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

	public void setHonor(List<HonorRoom> honor) {
		this.honor = honor;
	}

	public void setNicknameColor(String nicknameColor) {
		this.nicknameColor = nicknameColor;
	}

	public void setRoom(HonorTag room) {
		this.room = room;
	}

	public void setType(MessageType type) {
		this.type = type;
	}
}
