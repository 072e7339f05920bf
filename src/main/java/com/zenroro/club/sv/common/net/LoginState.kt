/*
 * Login kinds; fetchDomain sends each value as the type parameter.
 */
package com.zenroro.club.sv.common.net

enum class LoginState(val value: String) {
    TOKEN("token"),
    LOGIN("login"),
    WECHAT("wechat"),
    ONEKEY("onekey"),
    CAPTCHA("captcha"),
    SEND_MSG("send_msg")
}
