package com.zenroro.club.sv.liveroom.core;

/**
 * Names the entry animation of a ride (the car a user enters a room in); the flash view reads it
 * from its "flashAnims" asset folder.
 */
public class RideResources {

    /** The animation name for a ride id, or null for no ride. */
    public static String getRideUrl(int ride) {
        return ride > 0 ? "ride_" + ride : null;
    }
}
