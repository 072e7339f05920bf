package com.zenroro.club.sv.bean;

public class VoiceShowInfo {
	private int duration;
	private String url;
	private int state;

	public int getDuration() {
		return duration;
	}

	public String getUrl() {
		return url;
	}

	public int getState() {
		return state;
	}
}
