/*
 * Wraps a Data payload with one list of HallMasterData entries, returned by getList and null when
 * absent.
 */
package com.zenroro.club.sv.bean.http.hall;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class HallResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<HallMasterData> list;

		public List<HallMasterData> getList() {
			return list;
		}
	}

}
