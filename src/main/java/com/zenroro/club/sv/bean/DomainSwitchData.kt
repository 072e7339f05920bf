/*
 * Plain holder of account fields plus a Domain; every property has a default, so it can be built
 * with no arguments.
 */
package com.zenroro.club.sv.bean

data class DomainSwitchData(
    val appface: String = "",
    val domain: Domain= Domain(),
    val netease_token: String = "",
    val nickname: String = "",
    val regfrom: String = "",
    val sex: Int = 0,
    val token: String = "",
    val type: String = "",
    val uid: String = ""
)
