/*
 * Bridges a response handler to an Rx emitter: a parsed success becomes onNext and a failure
 * becomes onError, and onComplete is never sent.
 */
package com.zenroro.club.sv.common.net

class HttpEmitterCallback(
    private val emitter: io.reactivex.FlowableEmitter<HttpBaseResponse>,
    cls: Class<*>
) : BaseJsonResponseHandler(cls) {
    override fun onSuccess(baseResult: HttpBaseResponse) {
        emitter.onNext(baseResult)
    }

    override fun onFailure(error: Throwable) {
        emitter.onError(error)
    }
}
