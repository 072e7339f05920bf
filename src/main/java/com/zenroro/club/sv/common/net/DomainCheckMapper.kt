/*
 * Replaces each listener with a Flowable that runs the domain check request; the listener itself
 * is not used.
 */
package com.zenroro.club.sv.common.net

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

object DomainCheckMapper : io.reactivex.functions.Function<DomainSwitchListener, Flowable<HttpBaseResponse>> {
    override fun apply(it: DomainSwitchListener): Flowable<HttpBaseResponse> {
        // LATEST keeps only the newest response if downstream falls behind.
        return Flowable.create(DomainCheckSubscriber, BackpressureStrategy.LATEST)
    }
}
