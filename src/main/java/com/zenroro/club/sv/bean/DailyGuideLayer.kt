/*
 * Holds a single non-null Int, layer, which DialogAttr.checkFaceScoreBad carries.
 */
package com.zenroro.club.sv.bean

data class DailyGuideLayer (
        val layer: Int
)
