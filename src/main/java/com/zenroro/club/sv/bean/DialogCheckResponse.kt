/*
 * Extends HttpBaseResponse with a mutable DialogCheck payload that stays null until it is
 * assigned.
 */
package com.zenroro.club.sv.bean

import com.zenroro.club.sv.common.net.HttpBaseResponse

class DialogCheckResponse : HttpBaseResponse() {
    var data: DialogCheck? = null
}
