package com.zenroro.club.sv.common.net

import f.a.a_2
import f.a.c_2

object DomainCheckMapper : f.a.d.e_2<DomainSwitchListener, c_2<HttpBaseResponse>> {
    override fun apply(it: DomainSwitchListener): c_2<HttpBaseResponse> {
        return c_2.a(DomainCheckSubscriber, a_2.LATEST)
    }
}
