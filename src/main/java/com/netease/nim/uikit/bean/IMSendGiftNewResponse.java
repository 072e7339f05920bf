/*
 * Response whose Data holds private fields with getters only, and which nests a Price with its own
 * coin and bean pair.
 */
package com.netease.nim.uikit.bean;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class IMSendGiftNewResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int isim;
		private String id;
		/**
		 * Kept as a String, unlike the int fields beside it, so callers convert it themselves.
		 */
		private String _num;
		private int sweetLevel;
		private int _mycoin;
		private Data.Price _price;

		public int getIsim() {
			return isim;
		}

		public String getId() {
			return id;
		}

		public String get_num() {
			return _num;
		}

		public int getSweetLevel() {
			return sweetLevel;
		}

		public int get_mycoin() {
			return _mycoin;
		}

		public Data.Price get_price() {
			return _price;
		}

		public static class Price {
			private int coin;
			private int bean;

			public int getCoin() {
				return coin;
			}

			public int getBean() {
				return bean;
			}
		}

	}

}
