// Stand-in for the iFlytek speech SDK's ErrorCode.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Recording ended with no speech in it. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
