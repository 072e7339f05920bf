// Stand-in for the NetEase NIM SDK's ResponseCode: the result codes that the in-process services answer with.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_EUIDPASS = 302;
    public static final int RES_ENONEXIST = 404;
    public static final int RES_EXCEPTION = 1000;
}
