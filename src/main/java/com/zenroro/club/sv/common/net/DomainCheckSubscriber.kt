/*
 * When subscribed, sends a GET with empty params to the static domain check URL.
 * HttpEmitterCallback parses the reply as DomainCheckResponse and passes either the response or
 * the error to the emitter.
 */
package com.zenroro.club.sv.common.net

import com.loopj.android.http.RequestParams
import com.zenroro.club.sv.api.DomainConfig
import com.zenroro.club.sv.bean.DomainCheckResponse

object DomainCheckSubscriber : io.reactivex.FlowableOnSubscribe<HttpBaseResponse> {
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<HttpBaseResponse>) {
        HttpClientManager.getRequest(
            DomainConfig.buildStaticUrl("/passport/domain_check"),
            RequestParams(),
            HttpEmitterCallback(emitter, DomainCheckResponse::class.java)
        )
    }
}
