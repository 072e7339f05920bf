/*
 * Wraps one nullable Alert, which DialogAttr.checkRecommend carries.
 */
package com.zenroro.club.sv.bean

data class AlertData (
        val alert: Alert?
)
