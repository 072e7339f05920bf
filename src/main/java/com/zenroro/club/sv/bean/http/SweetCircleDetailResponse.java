/*
 * Carries one SweetCircleDynamic object directly as the payload, unlike the list form in
 * SweetCircleListResponse.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class SweetCircleDetailResponse extends HttpBaseResponse {
	private SweetCircleDynamic data;

	public SweetCircleDynamic getData() {
		return data;
	}
}
