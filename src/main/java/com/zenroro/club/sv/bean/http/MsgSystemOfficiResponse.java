/*
 * Response whose data wraps a list of MsgSystem entries, each with a title, content, image, url,
 * tips and int cat, plus uid, nickname, appface, sex, age and level fields.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class MsgSystemOfficiResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class MsgSystem {
		private String url;
		private int cat;
		private String title;
		private String appface;
		private String nickname;
		private int sex;
		private int age;
		private int level;
		/**
		 * A long, unlike the string timeline in MyGiftResponse and PresentDetailResponse, so it
		 * can hold values beyond int range; the unit is not stated here.
		 */
		private long timeline;
		private String content;
		private String uid;
		private String image;
		private String tips;

		public String getUrl() {
			return url;
		}

		public int getCat() {
			return cat;
		}

		public String getTitle() {
			return title;
		}

		public String getAppface() {
			return appface;
		}

		public String getNickname() {
			return nickname;
		}

		public int getSex() {
			return sex;
		}

		public int getAge() {
			return age;
		}

		public int getLevel() {
			return level;
		}

		public long getTimeline() {
			return timeline;
		}

		public String getContent() {
			return content;
		}

		public String getUid() {
			return uid;
		}

		public String getImage() {
			return image;
		}

		public String getTips() {
			return tips;
		}
	}


	public static class Data {
		private List<MsgSystem> list;

		public List<MsgSystem> getList() {
			return list;
		}
	}

}
