/*
 * Serializable holder of a duration, url and state; with no explicit serialVersionUID, the JVM
 * computes one from the class's shape.
 */
package com.zenroro.club.sv.bean;

import java.io.Serializable;

public class VoiceShowInfo implements Serializable {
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
