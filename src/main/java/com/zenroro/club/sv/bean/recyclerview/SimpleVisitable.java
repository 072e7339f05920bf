/*
 * Gives list items a shared type(): each passes itself to ListTypeFactory, which returns its view
 * type.
 */
package com.zenroro.club.sv.bean.recyclerview;

public abstract class SimpleVisitable implements Visitable {
	@Override
	public int type(ListTypeFactory typeFactory) {
		return typeFactory.type(this);
	}
}
