/*
 * Adds to HttpBaseResponse a data field of type EnergyQMDBean, with no setter.
 */
package com.netease.nim.uikit.bean;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class EnergyQMDResponse extends HttpBaseResponse {
	private EnergyQMDBean data;

	public EnergyQMDBean getData() {
		return data;
	}
}
