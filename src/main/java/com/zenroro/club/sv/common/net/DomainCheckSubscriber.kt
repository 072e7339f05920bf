package com.zenroro.club.sv.common.net

import com.loopj.android.http.RequestParams
import com.zenroro.club.sv.api.DomainConfig
import com.zenroro.club.sv.bean.DomainCheckResponse

object DomainCheckSubscriber : f.a.e_2<HttpBaseResponse> {
    override fun a(emitter: f.a.d_2<HttpBaseResponse>) {
        HttpClientManager.getRequest(
            DomainConfig.buildStaticUrl("/passport/domain_check"),
            RequestParams(),
            HttpEmitterCallback(emitter, DomainCheckResponse::class.java)
        )
    }
}
