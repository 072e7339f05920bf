/*
 * A list item holding a list of HallMasterData; the setter lets code build the item locally, and
 * the list is null until set.
 */
package com.zenroro.club.sv.bean.recyclerview.live;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.recyclerview.SimpleVisitable;
import java.util.List;

public class NewLiveList extends SimpleVisitable {
	private List<HallMasterData> list;

	public List<HallMasterData> getList() {
		return list;
	}

	public void setList(List<HallMasterData> list) {
		this.list = list;
	}
}
