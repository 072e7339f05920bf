/*
 * Copies three entries out of a string map; any key the map lacks leaves its field null.
 */
package com.zenroro.club.sv.bean;

public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(java.util.Map<String, String> rawResult) {
		// A null map leaves all three fields null instead of throwing.
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
		memo = rawResult.get("memo");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
