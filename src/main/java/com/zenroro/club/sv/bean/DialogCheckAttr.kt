/*
 * Holds the optional videoVerify and checkUserverify settings, where the latter reuses
 * DialogConfig.
 */
package com.zenroro.club.sv.bean

data class DialogCheckAttr (
        val videoVerify: VideoVerify?,
        val checkUserverify: DialogConfig?
)
