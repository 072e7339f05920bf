/*
 * Holds fixed account IDs for official chat accounts and classifies an account string against
 * them. The system-message and customer-service IDs are chosen per call by
 * DomainConfig.isProduction().
 */
package com.netease.nim.uikit.bean;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;

public class SystemMessageConfig {
    //系统消息ID
    private static final String SYSTEM_MESSAGE_UID_ONLINE = "10000";
    private static final String SYSTEM_MESSAGE_UID_OFFLINE = "10000";
    private static final String CUSTOM_UID_ONLINE = "300000035";
    private static final String CUSTOM_UID_OFFLINE = "10000207";

    public static final String STRANGER_UID = "123460";

    public static final String SWEET_CIRCLE_UID = "10011";

    public static final String SYSTEM_TIPS = "911";

    public static String getCustomUid() {
        return DomainConfig.isProduction()?CUSTOM_UID_ONLINE:CUSTOM_UID_OFFLINE;
    }

    public static String getSystemMessageUid() {
        return DomainConfig.isProduction()?SYSTEM_MESSAGE_UID_ONLINE:SYSTEM_MESSAGE_UID_OFFLINE;
    }

    public static boolean isOfficialId(String account){
        // The account must be non-null because equals is called on it. The last check matches the
        // current session's sex value turned into a string, so an account such as "1" counts as
        // official when getSex() returns 1.
        return account.equals(getSystemMessageUid())
                ||account.equals(SYSTEM_TIPS)
                ||account.equals(STRANGER_UID)
                ||account.equals(SWEET_CIRCLE_UID)
                ||account.equals(SessionState.getInstance().getSex()+"");
    }
    /**
     * This covers only the system-message and stranger IDs. The tips and sweet-circle IDs fall to
     * isOfficialIdShowNone, and the sex-string match is in neither group.
     */
    public static boolean isOfficialIdShow(String account){
        return account.equals(getSystemMessageUid())
                ||account.equals(STRANGER_UID);
    }
    public static boolean isOfficialIdShowNone(String account){
        return account.equals(SYSTEM_TIPS)
                ||account.equals(SWEET_CIRCLE_UID);
    }
}
