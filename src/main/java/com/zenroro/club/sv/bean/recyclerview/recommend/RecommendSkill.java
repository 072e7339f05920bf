/*
 * A list item holding Skill entries, read-only here and null until filled from outside.
 */
package com.zenroro.club.sv.bean.recyclerview.recommend;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.bean.recyclerview.SimpleVisitable;
import java.util.List;

public class RecommendSkill extends SimpleVisitable {
	private List<Skill> list;

	public List<Skill> getList() {
		return list;
	}
}
