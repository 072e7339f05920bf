/*
 * Response whose data pairs a list of Event with one WeekStar; the two fields are independent, and
 * either can be null when never assigned.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.Event;
import com.zenroro.club.sv.bean.WeekStar;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class IMEventResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<Event> event;
		private WeekStar weekstar;

		public List<Event> getEvent() {
			return event;
		}

		public WeekStar getWeekstar() {
			return weekstar;
		}
	}

}
