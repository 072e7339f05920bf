package com.zenroro.club.sv.common.net

class HttpEmitterCallback(
    private val emitter: f.a.d_2<HttpBaseResponse>,
    cls: Class<*>
) : BaseJsonResponseHandler(cls) {
    override fun onSuccess(baseResult: HttpBaseResponse) {
        emitter.onNext(baseResult)
    }

    override fun onFailure(error: Throwable) {
        emitter.onError(error)
    }
}
