/*
 * Extends SimpleVisitable, is Serializable, and holds room, stream, chat and owner fields plus a
 * RoomHonor. Most fields have getters, and a subset also has setters, so an entry can be filled
 * field by field.
 */
package com.zenroro.club.sv.bean;

import com.zenroro.club.sv.bean.recyclerview.SimpleVisitable;
import java.io.Serializable;

public class HallMasterData extends SimpleVisitable implements Serializable {
	private int roomid;
	private String appface;
	private String nickname;
	private String roombg;
	/**
	 * chatRoomid and rocketRoomid are Strings, unlike the int roomid.
	 */
	private String chatRoomid;
	private String pull_stream;
	/**
	 * isonline is an int flag while view_num is held as a String.
	 */
	private int isonline;
	private String view_num;
	private String region;
	private int is_common;
	private String rocketRoomid;
	private RoomHonor honor;
	/**
	 * redbag and follow are ints; of the two, only follow has a setter.
	 */
	private int redbag;
	private int follow;
	private String numid;
	private String roomname;

	public int getRoomid() {
		return roomid;
	}

	public String getAppface() {
		return appface;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRoombg() {
		return roombg;
	}

	public String getChatRoomid() {
		return chatRoomid;
	}

	public String getPull_stream() {
		return pull_stream;
	}

	public int getIsonline() {
		return isonline;
	}

	public String getView_num() {
		return view_num;
	}

	public String getRegion() {
		return region;
	}

	public int getIs_common() {
		return is_common;
	}

	public String getRocketRoomid() {
		return rocketRoomid;
	}

	public RoomHonor getHonor() {
		return honor;
	}

	public int getRedbag() {
		return redbag;
	}

	public int getFollow() {
		return follow;
	}

	/**
	 * The setters store values as given, with no checks, and nothing else updates when one
	 * changes.
	 */
	public void setRoomid(int roomid) {
		this.roomid = roomid;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setNumid(String numid) {
		this.numid = numid;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public void setChatRoomid(String chatRoomid) {
		this.chatRoomid = chatRoomid;
	}

	public void setPull_stream(String pull_stream) {
		this.pull_stream = pull_stream;
	}

	public void setRoombg(String roombg) {
		this.roombg = roombg;
	}
}
