/*
 * Describes an app update; only the update URL may be null, every other field is required.
 */
package com.zenroro.club.sv.bean

data class Update(
    val islive: Int,
    val newestVersion: String,
    val updateType: Int,
    val updateUrl: String?,
    val updateMessage: String
)
