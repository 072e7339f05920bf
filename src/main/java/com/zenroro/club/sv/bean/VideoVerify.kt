/*
 * Immutable pair of a type string and a tips string, both required and non-null.
 */
package com.zenroro.club.sv.bean

data class VideoVerify(
    val type: String,
    val tips: String
)
