/*
 * A list item holding RecommendItem entries, read-only and null until filled.
 */
package com.zenroro.club.sv.bean.recyclerview.recommend;

import com.zenroro.club.sv.bean.recyclerview.SimpleVisitable;
import java.util.List;

public class RecommendMyList extends SimpleVisitable {
	private List<RecommendItem> list;

	public List<RecommendItem> getList() {
		return list;
	}
}
