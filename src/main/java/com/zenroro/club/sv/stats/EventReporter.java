/*
 * Two static event-reporting calls taking a context and an event id. Both have empty bodies, so
 * callers see no side effect.
 */
package com.zenroro.club.sv.stats;

import android.content.Context;

public class EventReporter {
    // Intentionally does nothing.
    public static void reportEvent(final Context context, final String eventId){
    }

    // Intentionally does nothing.
    public static void reportEventLegacy(final Context context, final String eventId){
    }


}
