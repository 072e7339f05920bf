/*
 * Carries a list of Topic entries as the payload, each pairing a topic string with an int id.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class TopicResponse extends HttpBaseResponse {
	private List<Topic> data;

	public List<Topic> getData() {
		return data;
	}

	public static class Topic {
		private String topic;
		private int id;

		public String getTopic() {
			return topic;
		}

		public int getId() {
			return id;
		}
	}

}
