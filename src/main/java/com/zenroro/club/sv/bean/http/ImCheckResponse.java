/*
 * Response whose data is an ImCheck mixing price and income ints, four check timing ints, two
 * record flags, a record mode and two strings. Only price, income, _mycoin, _hangup_msg and rt_id
 * have setters, so callers can overwrite those after creation while the rest keep their first
 * values.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class ImCheckResponse extends HttpBaseResponse {
	private ImCheck data;

	public ImCheck getData() {
		return data;
	}

	public static class ImCheck {
		private int price;
		private int income;
		private int _mycoin;
		private String _hangup_msg;
		private int illegal;
		private int checkStartAt;
		private int checkStartCount;
		private int checkStartInterval;
		private int checkInterval;
		/**
		 * Both record flags read false when unset, the same as an explicit false.
		 */
		private boolean recordVideo;
		private boolean recordAudio;
		private int recordMode;
		private String rt_id;

		public int getPrice() {
			return price;
		}

		public int getIncome() {
			return income;
		}

		public int get_mycoin() {
			return _mycoin;
		}

		public String get_hangup_msg() {
			return _hangup_msg;
		}

		public int getIllegal() {
			return illegal;
		}

		public int getCheckStartAt() {
			return checkStartAt;
		}

		public int getCheckStartCount() {
			return checkStartCount;
		}

		public int getCheckStartInterval() {
			return checkStartInterval;
		}

		public int getCheckInterval() {
			return checkInterval;
		}

		public boolean isRecordVideo() {
			return recordVideo;
		}

		public boolean isRecordAudio() {
			return recordAudio;
		}

		public int getRecordMode() {
			return recordMode;
		}

		public String getRt_id() {
			return rt_id;
		}

		/**
		 * Setters return void, so each update is a separate statement rather than a chain.
		 */
		public void setPrice(int price) {
			this.price = price;
		}

		public void setIncome(int income) {
			this.income = income;
		}

		public void set_mycoin(int _mycoin) {
			this._mycoin = _mycoin;
		}

		public void set_hangup_msg(String _hangup_msg) {
			this._hangup_msg = _hangup_msg;
		}

		public void setRt_id(String rt_id) {
			this.rt_id = rt_id;
		}
	}

}
