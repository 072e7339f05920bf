/*
 * A list item that reports its view type through a ListTypeFactory.
 */
package com.zenroro.club.sv.bean.recyclerview;

public interface Visitable {
	int type(ListTypeFactory typeFactory);
}
