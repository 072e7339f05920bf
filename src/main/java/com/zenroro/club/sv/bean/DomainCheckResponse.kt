/*
 * Extends HttpBaseResponse with a mutable DomainData payload that starts as null.
 */
package com.zenroro.club.sv.bean

import com.zenroro.club.sv.common.net.HttpBaseResponse

class DomainCheckResponse : HttpBaseResponse() {
    var data: DomainData? = null
}
