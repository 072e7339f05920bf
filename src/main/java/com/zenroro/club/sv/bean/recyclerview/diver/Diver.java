/*
 * A list item that carries no data; only its class sets it apart.
 */
package com.zenroro.club.sv.bean.recyclerview.diver;

import com.zenroro.club.sv.bean.recyclerview.SimpleVisitable;

public class Diver extends SimpleVisitable {
}
