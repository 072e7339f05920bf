package com.zenroro.club.sv.bean.recyclerview.live;

import com.zenroro.club.sv.bean.recyclerview.SimpleVisitable;
import java.util.List;

public class NewLiveList extends SimpleVisitable {
	private List list;

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
}
