// Stand-in for the NetEase NIM SDK's NIMClient: hands out the in-process services and the login status.
package com.netease.nimlib.sdk;

public class NIMClient {
    public static <T> T getService(Class<T> clazz) {
        return LocalIm.service(clazz);
    }

    public static StatusCode getStatus() {
        return LocalIm.status;
    }
}
