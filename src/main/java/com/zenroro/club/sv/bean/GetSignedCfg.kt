/*
 * Pairs a signed-in day count with an optional, nullable list of sign-in config values.
 */
package com.zenroro.club.sv.bean

data class GetSignedCfg(
    val my_signed: Int, //签到天数
    val cfg: List<Int>? //签到配置
)
