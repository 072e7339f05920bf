/*
 * Mutable holder for a login's token, auth code and extra string. Its setters accept any value,
 * null included, without checks.
 */
package com.chuanglan.shanyan_sdk.auth;

public class LoginResult {
    private String token;
    private String authCode;
    private String extra;

    public String getToken() {return token;}

    public void setToken(String v) {token = v;}

    public String getAuthCode() {return authCode;}

    public void setAuthCode(String v) {authCode = v;}

    public String getExtra() { return extra;}

    public void setExtra(String v) {extra = v;}
}
