/*
 * Saves each incoming listener as DomainManager.callback, which DomainFetcher reads later.
 */
package com.zenroro.club.sv.common.net

object CallbackRegistrar : io.reactivex.functions.Consumer<DomainSwitchListener> {
    override fun accept(listener: DomainSwitchListener) {
        DomainManager.callback = listener
    }
}
