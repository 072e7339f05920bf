/*
 * Base response whose data payload stays null until something assigns it.
 */
package com.zenroro.club.sv.bean

import com.zenroro.club.sv.common.net.HttpBaseResponse

class DomainSwitchResponse: HttpBaseResponse() {
    var data: DomainSwitchData? = null
}
