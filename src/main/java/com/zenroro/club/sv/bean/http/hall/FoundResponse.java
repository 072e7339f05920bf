/*
 * Wraps a Data payload whose single list, new_room, holds HallMasterData entries and is returned
 * as the held reference.
 */
package com.zenroro.club.sv.bean.http.hall;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class FoundResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<HallMasterData> new_room;

		public List<HallMasterData> getNew_room() {
			return new_room;
		}
	}

}
