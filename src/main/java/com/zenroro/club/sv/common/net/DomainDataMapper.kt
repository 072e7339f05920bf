/*
 * Casts each response to DomainCheckResponse and unwraps its data; null data throws, ending the
 * pipeline through PrintErrorConsumer.
 */
package com.zenroro.club.sv.common.net

import com.zenroro.club.sv.bean.DomainCheckResponse
import com.zenroro.club.sv.bean.DomainData

object DomainDataMapper : io.reactivex.functions.Function<HttpBaseResponse, DomainData> {
    override fun apply(it: HttpBaseResponse): DomainData {
        return (it as DomainCheckResponse).data!!
    }
}
