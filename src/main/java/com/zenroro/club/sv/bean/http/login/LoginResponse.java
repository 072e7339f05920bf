/*
 * Holds the body of a login reply: the fields shared by all replies come from HttpBaseResponse,
 * and the user's login details sit under data. Nothing in these classes writes the private fields,
 * so they are filled from outside, by reflection, when the body is read. Until then, strings and
 * lists are null and ints are 0.
 */
package com.zenroro.club.sv.bean.http.login;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class LoginResponse extends HttpBaseResponse {
	private LoginData data;

	public LoginData getData() {
		return data;
	}

	public static class LoginData {
		private int uid;
		private String token;
		private String netease_token;
		private String numid;
		private int sex;
		private String appface;
		private String nickname;
		private List<Integer> hiddenlive;
		private List<Integer> hiddenrec;
		private String type;

		public int getUid() {
			return uid;
		}

		public String getToken() {
			return token;
		}

		public String getNetease_token() {
			return netease_token;
		}

		public String getNumid() {
			return numid;
		}

		public int getSex() {
			return sex;
		}

		public String getAppface() {
			return appface;
		}

		public String getNickname() {
			return nickname;
		}

		public List<Integer> getHiddenlive() {
			return hiddenlive;
		}

		public List<Integer> getHiddenrec() {
			return hiddenrec;
		}

		public String getType() {
			return type;
		}
	}

}
