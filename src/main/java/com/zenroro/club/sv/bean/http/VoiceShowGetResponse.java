/*
 * Carries one VoiceShowInfo object directly as the payload, null when absent.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.VoiceShowInfo;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class VoiceShowGetResponse extends HttpBaseResponse {
	private VoiceShowInfo data;

	public VoiceShowInfo getData() {
		return data;
	}
}
