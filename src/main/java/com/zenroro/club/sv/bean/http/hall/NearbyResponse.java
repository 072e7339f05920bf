/*
 * Wraps a Data payload with two lists of HallMasterData, guess_rooms and nearby_rooms, in the same
 * shape as FollowResponse with its second list renamed.
 */
package com.zenroro.club.sv.bean.http.hall;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class NearbyResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<HallMasterData> guess_rooms;
		private List<HallMasterData> nearby_rooms;

		public List<HallMasterData> getGuess_rooms() {
			return guess_rooms;
		}

		public List<HallMasterData> getNearby_rooms() {
			return nearby_rooms;
		}
	}

}
