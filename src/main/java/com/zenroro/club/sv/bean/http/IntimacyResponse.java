/*
 * Response whose data is an Intimacy: level, score and nextscore ints, nextlevel as a string, and
 * two nested pairs. Bean and Price share one shape, live and voice strings, but are distinct
 * classes, so one cannot be passed where the other is expected.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class IntimacyResponse extends HttpBaseResponse {
	private Intimacy data;

	public Intimacy getData() {
		return data;
	}

	/**
	 * nextlevel is a string while level is an int, so comparing the two needs a parse first.
	 */
	public static class Intimacy {
		private int level;
		private int nextscore;
		private int score;
		private String nextlevel;
		private Intimacy.Bean bean;
		private Intimacy.Price price;

		public int getLevel() {
			return level;
		}

		public int getNextscore() {
			return nextscore;
		}

		public int getScore() {
			return score;
		}

		public String getNextlevel() {
			return nextlevel;
		}

		public Intimacy.Bean getBean() {
			return bean;
		}

		public Intimacy.Price getPrice() {
			return price;
		}

		public static class Bean {
			private String live;
			private String voice;

			public String getLive() {
				return live;
			}

			public String getVoice() {
				return voice;
			}
		}


		public static class Price {
			private String live;
			private String voice;

			public String getLive() {
				return live;
			}

			public String getVoice() {
				return voice;
			}
		}

	}

}
