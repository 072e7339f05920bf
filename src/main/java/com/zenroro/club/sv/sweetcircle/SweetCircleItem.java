/*
 * Declares no members, so implementing it adds only the type.
 */
package com.zenroro.club.sv.sweetcircle;

public interface SweetCircleItem {
}
