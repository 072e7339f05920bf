package com.zenroro.club.sv.util;

/**
 * Keys of the events that screens post to and observe on the event bus.
 */
public class EventKeys {
    /** The hybrid route table was replaced. */
    public static final String ROUTES_CONFIGURED = "routes_configured";
    /** The trace points should be fetched again. */
    public static final String TRACE_POINT_KEY = "trace_point";
    /** The login screen switches between password and code login; the value says which. */
    public static final String LOGIN_MODE_SWITCH = "login_mode_switch";
    /** A blocked account asked for customer service; the value is the contact way. */
    public static final String ACCOUNT_BLOCKED = "account_blocked";
}
