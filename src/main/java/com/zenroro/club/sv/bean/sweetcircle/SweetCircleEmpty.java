/*
 * A SweetCircleItem that carries no data; only its class tells it apart.
 */
package com.zenroro.club.sv.bean.sweetcircle;

import com.zenroro.club.sv.sweetcircle.SweetCircleItem;

public class SweetCircleEmpty implements SweetCircleItem {
}
